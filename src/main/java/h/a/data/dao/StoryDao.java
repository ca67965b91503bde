package h.a.data.dao;

/**
 * DAO интерфейс для работы со сказками
 */
public abstract interface StoryDao {
}
