/*
 * Saves a story's answers to the local database. It fetches the answers cache from Koin on first
 * use and casts it to reach the database's answer DAO. Then it inserts one cached row, keyed by
 * story uid, inside an explicit transaction.
 */
package com.privora.data.ds

import com.privora.cache.AnswersCacheImpl
import com.privora.data.AnswersCache
import app.di.ReaderScope
import app.data.entity.AnswersEntity
import h.a.data.dao.AnswerDaoImpl
import app.cache.AnswersCached
import app.cache.AnswersCachedMap
import org.koin.core.get

class AnswersDataStoreCache : ReaderScope {

    private val cacheLazy = lazy<AnswersCache> { get() }
    val cache by cacheLazy

    suspend fun saveAnswers(answers: AnswersEntity) {
        val dao = (cache as AnswersCacheImpl).db.answerDao() as AnswerDaoImpl
        val cachedAnswers = AnswersCached(answers.storyUid, AnswersCachedMap(answers.answers))
        // Insert inside a database transaction
        dao.__db.assertNotSuspendingTransaction()
        dao.__db.beginTransaction()
        try {
            dao.__insertionAdapterOfAnswersCached.insert(cachedAnswers)
            dao.__db.setTransactionSuccessful()
        } finally {
            // Running in finally always closes the transaction; if the insert throws,
            // setTransactionSuccessful is skipped and the insert is not committed.
            dao.__db.endTransaction()
        }
    }
}
