/*
 * Wraps calls in a ResultEntity so repositories get either a value or an error. Only the remote
 * variant catches RemoteException, returning a null entity with that error; cache failures
 * propagate.
 */
package com.privora.data.repository

import com.privora.data.RemoteException
import app.data.entity.ResultEntity
import org.koin.core.KoinComponent

abstract class BaseRepository : KoinComponent {
    suspend fun<E> retrieveRemoteEntity(call: suspend () -> E?): ResultEntity<E?> =
        try {
            ResultEntity(entity = call())
        } catch (ex: RemoteException) {
            ResultEntity(entity = null, error = ex)
        }

    suspend fun<E> retrieveCacheEntity(call: suspend () -> E?): ResultEntity<E?> =
        ResultEntity(entity = call())
}
