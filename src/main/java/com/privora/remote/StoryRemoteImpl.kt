/*
 * Downloads a story's audio by uid through ApiCore and returns the response body as an input
 * stream.
 */
package com.privora.remote

import app.di.DownloadScope
import com.privora.data.StoryRemote
import com.privora.data.RemoteException
import org.koin.core.get
import java.io.InputStream

internal class StoryRemoteImpl : DownloadScope, StoryRemote {

    private val api: ApiCore = get()

    suspend fun getStoryAudioItem(uid: String): InputStream? {
        val resultApi = api.tryRequest { api.api.getAudio(uid) }
        // A successful response with no body returns null, and a failed one throws RemoteException
        // with the error body text and code -2.
        return if (resultApi.isSuccessful) {
            resultApi.body()?.source()?.inputStream()
        } else {
            throw RemoteException(
                details = resultApi.errorBody()?.string() ?: "No error body",
                code = -2
            )
        }
    }
}
