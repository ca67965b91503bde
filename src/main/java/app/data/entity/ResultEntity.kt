/*
 * Holds a result entity, a RemoteException, or both; each defaults to null when omitted.
 */
package app.data.entity

import com.privora.data.RemoteException

data class ResultEntity<E>(
    val entity: E? = null,
    val error: RemoteException? = null,
)
