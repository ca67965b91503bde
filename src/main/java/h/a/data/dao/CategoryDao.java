package h.a.data.dao;

/**
 * DAO интерфейс для работы с категориями
 */
public abstract interface CategoryDao {
}
