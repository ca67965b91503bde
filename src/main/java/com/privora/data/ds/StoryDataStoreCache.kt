package com.privora.data.ds

import com.privora.cache.StoryCacheImpl
import app.di.PlayerScope
import com.privora.data.StoryCache
import app.data.entity.StoryEntity
import h.a.data.dao.StoryDaoImpl
import org.koin.core.get

class StoryDataStoreCache : PlayerScope {

    private val cacheLazy = lazy<StoryCache> { get() }
    private val cache by cacheLazy

    /**
     * Returns null when no story with this uid is stored.
     */
    suspend fun loadStory(uid: String): StoryEntity? {
        val dao = (cache as StoryCacheImpl).db.storyDao() as StoryDaoImpl

        // A missing row gives null instead of an exception.
        return dao.getStoryByUid(uid)?.toEntity()
    }
}
