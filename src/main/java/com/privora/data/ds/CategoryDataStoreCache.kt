/*
 * Reads and writes the local category and story cache. Loading reads every cached category and
 * attaches the stories stored under its uid. Saving writes the category rows first, then each
 * category's stories. Each of these writes runs in its own transaction. Clearing deletes the
 * categories in one transaction. Every method reaches the DAOs by casting the Koin-provided cache
 * to CategoryCacheImpl, so a different binding throws ClassCastException.
 */
package com.privora.data.ds

import com.privora.cache.CategoryCacheImpl
import com.privora.data.CategoryCache
import app.di.ProfileScope
import app.data.entity.CategoryEntity
import h.a.data.dao.CategoryDaoImpl
import h.a.data.dao.StoryDaoImpl
import app.cache.CategoryCached
import app.cache.StoryCached
import app.cache.TrackInfoCached
import app.cache.TracksInfoCachedList
import com.privora.data.mapper.toEntity
import org.koin.core.get

class CategoryDataStoreCache : ProfileScope {

    private val cacheLazy = lazy<CategoryCache> { get() }
    private val cache by cacheLazy

    @Suppress("UNCHECKED_CAST")
    suspend fun loadCategories(localizationCodes: List<String>?): List<CategoryEntity> {
        val dao = (cache as CategoryCacheImpl).db.categoryDao() as CategoryDaoImpl

        // Runs one story query per category, so N categories cost N+1 queries; for example, 3
        // categories cause 1 category query and 3 story queries.
        val localizedCategories = dao.getAllCategories().map { cached ->
            val stories = ((cache as CategoryCacheImpl).db.storyDao() as StoryDaoImpl)
                .getStoriesByCategory(cached.uid).map { it.toEntity() }

            // Builds each entity from the cached columns plus the stories it just loaded. The
            // localizationCodes argument plays no part in the result.
            CategoryEntity(cached.uid, cached.name, cached.organization, cached.order, stories)
        }

        return localizedCategories
    }

    /**
     * Categories are committed before any stories are written. If a later step fails, the category
     * rows stay saved, along with the stories of any categories already processed.
     */
    suspend fun saveCategories(categories: List<CategoryEntity>) {
        // Save the categories without their stories

        val categoriesCached = categories.map { CategoryCached(it.uid, it.name, it.organization, it.order) }
        val daoCategories = (cache as CategoryCacheImpl).db.categoryDao() as CategoryDaoImpl
        daoCategories.__db.assertNotSuspendingTransaction()
        daoCategories.__db.beginTransaction()
        try {
            daoCategories.__insertionAdapterOfCategoryCached.insert(categoriesCached)
            daoCategories.__db.setTransactionSuccessful()
        } finally {
            daoCategories.__db.endTransaction()
        }

        // Save the stories of each category

        categories.forEach { category ->
            val storiesCacheData = category.stories.map {
                // A missing tracksInfo list becomes an empty list, and a null description or
                // trackUrl becomes an empty string before caching.
                val tracksInfoCache = it.tracksInfo.orEmpty().map {
                    TrackInfoCached(it.description.orEmpty(), it.question, it.nextButton, it.imageUrl, it.trackUrl.orEmpty())
                }

                // status and lastListenedStoryItem must not be null. Otherwise !! throws
                // NullPointerException, and that category's stories and every later category's
                // stories go unsaved.
                StoryCached(
                    it.uid, it.categoryUid, it.type, it.order, it.updatedAt, it.isNeedUpdateAudios,
                    it.status!!, it.lastListenedStoryItem!!, it.title, it.shortDescription, it.fullDescription,
                    it.congrats, it.epilog, it.tracksCount, it.tracksDuration,
                    TracksInfoCachedList(tracksInfoCache), it.backgroundColor, it.coverImageUrl, it.purchaseId,
                    it.textStartButton, it.textDoneButton, it.textNextButton, it.textRestartButton, it.textNewStatusLabel,
                    it.textMinutesLabel, it.textTasksLabel, it.textAnswerPlaceholder, it.textNoAnswerLabel,
                    it.textDetailsButton, it.textBuyButtonPrefix
                )
            }

            // The stories of each category get a separate transaction, so one category's batch
            // either fully commits or fully rolls back.
            val dao = (cache as CategoryCacheImpl).db.storyDao() as StoryDaoImpl
            dao.__db.assertNotSuspendingTransaction()
            dao.__db.beginTransaction()
            try {
                dao.__insertionAdapterOfStoryCached.insert(storiesCacheData)
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        }
    }

    /**
     * Deletes only through the category DAO. Unlike the save paths, it does not call
     * assertNotSuspendingTransaction before beginning.
     */
    suspend fun clearCategories() {
        val categoryDao = (cache as CategoryCacheImpl).db.categoryDao() as CategoryDaoImpl
        categoryDao.__db.beginTransaction()
        try {
            categoryDao.deleteAll()
            categoryDao.__db.setTransactionSuccessful()
        } finally {
            categoryDao.__db.endTransaction()
        }
    }

}
