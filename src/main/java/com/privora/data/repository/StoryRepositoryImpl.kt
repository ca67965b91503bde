/*
 * Reads stories and status from a cache data store and audio from a remote one. getStory remembers
 * the story and its resume position, and an in-progress status update later writes that position
 * back.
 */
package com.privora.data.repository

import app.di.PlayerScope
import app.di.holder.DataStorePair
import app.scope.api.StoryRepositoryApi
import app.resource.Resource
import com.privora.data.ds.StoryDataStoreCache
import com.privora.data.ds.StoryDataStoreRemote
import com.privora.data.mapper.toApiException
import com.privora.data.mapper.toStory
import com.privora.domain.model.Story
import java.io.InputStream

class StoryRepositoryImpl(
        val dataStores: DataStorePair<PlayerScope, StoryDataStoreCache, StoryDataStoreRemote>,
)
    : BaseRepository(), StoryRepositoryApi {

    var story: Story? = null
    var position: Int = 0

    /**
     * Throws if loadStory returns null. A saved position equal to tracksCount is kept: 5 of 5
     * stays 5, while 6 of 5 becomes 0.
     */
    override suspend fun getStory(uid: String) = dataStores.first.loadStory(uid)!!
            .toStory()
            .also { story ->
                this.story = story
                // A saved position past the last track starts the story over
                position = if(story.lastListenedStoryItem > story.tracksCount) 0 else story.lastListenedStoryItem
            }

    override suspend fun getStoryAudioItem(uid: String): Resource<InputStream> {
        val second = retrieveRemoteEntity { dataStores.second.getStoryAudioItem(uid) }
        val entity = second.entity
        // When there is no entity, the failure carries the mapped error's message, or a null
        // message when there is no error either.
        return if (entity != null) Resource.RemoteSuccess(entity)
        else Resource.CacheFailure(null, second.error?.toApiException()?.message)
    }

    override suspend fun updateStatus(uid: String, status: Story.Status) {
        // Only IN_PROGRESS keeps the position set by the last getStory; every other status saves
        // 0.
        val position = when (status) {
            Story.Status.IN_PROGRESS -> position
            else        -> 0
        }
        dataStores.first.updateStatus(uid, status.name, position)
    }

    override suspend fun resetNeedUpdateAudios(uid: String) = dataStores.first.resetNeedUpdateAudios(uid)

    override suspend fun removeByCodes(codes: List<String>?) = dataStores.first.removeByCodes(codes)

}
