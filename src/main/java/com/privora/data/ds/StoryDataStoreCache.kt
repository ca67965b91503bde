/*
 * Reads and updates cached stories through the story DAO. It fetches the cache from Koin on first
 * use and casts it to StoryCacheImpl. A lookup by uid returns null when no row matches.
 */
package com.privora.data.ds

import com.privora.cache.StoryCacheImpl
import app.di.PlayerScope
import com.privora.data.StoryCache
import app.data.entity.StoryEntity
import h.a.data.dao.StoryDaoImpl
import com.privora.data.mapper.toEntity
import org.koin.core.get

class StoryDataStoreCache : PlayerScope {

    private val cacheLazy = lazy<StoryCache> { get() }
    val cache by cacheLazy

    suspend fun loadStory(uid: String?): StoryEntity? {
        val dao = (cache as StoryCacheImpl).db.storyDao() as StoryDaoImpl

        return dao.getStoryByUid(uid)?.toEntity()
    }

    /**
     * The DAO takes status, position, uid, an order that differs from this method's parameters.
     */
    suspend fun updateStatus(uid: String, status: String, position: Int) {
        ((cache as StoryCacheImpl).db.storyDao() as StoryDaoImpl).updateLastListenedTrackWithStatus(status, position, uid)
    }

    suspend fun resetNeedUpdateAudios(uid: String) {
        ((cache as StoryCacheImpl).db.storyDao() as StoryDaoImpl).resetNeedUpdateAudios(uid)
    }

    /**
     * A null codes list is passed on as an empty list.
     */
    suspend fun removeByCodes(codes: List<String>?) {
        ((cache as StoryCacheImpl).db.storyDao() as StoryDaoImpl).deletePurchasedByCodes(codes.orEmpty())
    }
}
