/*
 * Loads one story's answers from the cache into the shared `answers` field, then writes that field
 * back to the cache and sends it remotely. getAnswers maps the DAO row to an `Answers` model, or
 * stores an empty one when nothing is cached. getAnswers must run first, because pushAnswers
 * dereferences `answers` with `!!`.
 */
package com.privora.data.repository

import com.privora.cache.AnswersCacheImpl
import h.a.data.dao.AnswerDaoImpl
import app.di.ReaderScope
import com.privora.data.ds.AnswersDataStoreCache
import com.privora.data.ds.AnswersDataStoreRemote
import app.di.holder.DataStorePair
import app.answers.model.Answers
import app.answers.model.Result
import com.privora.data.mapper.entityTransform
import com.privora.data.mapper.responseTransform
import app.scope.api.ReaderApi
import com.privora.remote.AnswersRemoteImpl

class AnswersRepositoryImpl
    (private val dataStores: DataStorePair<ReaderScope, AnswersDataStoreCache, AnswersDataStoreRemote>) : BaseRepository(),
    ReaderApi {
    // Null until getAnswers runs; read by pushAnswers and saveToCache.
    var answers: Answers? = null

    override suspend fun getAnswers(storyUid: String): Answers? {
        val result = retrieveCacheEntity {
            val daoImpl =
                (dataStores.first.cache as AnswersCacheImpl).db.answerDao() as AnswerDaoImpl
            daoImpl.getAnswerByStoryUid(storyUid)?.entityTransform()
        }

        // Null when no row matches storyUid.
        val found = result.entity?.responseTransform()
        // keep an empty set of answers when nothing is cached, but report what was found
        this.answers = found ?: Answers(storyUid, mutableMapOf())

        return found
    }

    override suspend fun pushAnswers(): Result<Unit?> {
        val cacheEntity = this.answers!!.entityTransform()

        // cache answers
        dataStores.first.saveAnswers(cacheEntity)

        // The cache save above has already happened, so a push that ends in a caught
        // RemoteException still leaves the answers cached.
        return retrieveRemoteEntity {
            // push answers to remote
            (dataStores.second.remote as AnswersRemoteImpl).addAnswers(cacheEntity)
        }.responseTransform()
    }

    /** Keeps the answers given so far in the cache, without sending them. */
    suspend fun saveToCache() {
        // Does nothing when getAnswers has not run.
        answers?.let { dataStores.first.saveAnswers(it.entityTransform()) }
    }
}
