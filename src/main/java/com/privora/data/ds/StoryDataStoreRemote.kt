/*
 * Fetches a story's audio item by uid from the remote source, which Koin provides on first use and
 * is cast to StoryRemoteImpl.
 */
package com.privora.data.ds

import app.di.PlayerScope
import com.privora.data.StoryRemote
import com.privora.remote.StoryRemoteImpl
import org.koin.core.get

class StoryDataStoreRemote : PlayerScope {

    private val remoteLazy = lazy<StoryRemote> { get() }
    private val remote by remoteLazy

    suspend fun getStoryAudioItem(uid: String) = (remote as StoryRemoteImpl).getStoryAudioItem(uid)

}
