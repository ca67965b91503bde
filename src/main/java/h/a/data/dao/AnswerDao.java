/*
 * Declares no methods; AnswerDaoImpl implements it and holds the answer queries itself.
 */
package h.a.data.dao;

public abstract interface AnswerDao {
}
