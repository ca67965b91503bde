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
import org.koin.core.get

class CategoryDataStoreCache : ProfileScope {

    /**
     * The cache is resolved from the DI container on first use, not at construction.
     */
    private val cacheLazy = lazy<CategoryCache> { get() }
    private val cache by cacheLazy

    @Suppress("UNCHECKED_CAST")
    suspend fun loadCategories(localizationCodes: List<String>): List<CategoryEntity> {
        val dao = (cache as CategoryCacheImpl).db.categoryDao() as CategoryDaoImpl

        // Stories are queried once per category, so N categories cost N+1 queries.
        val localizedCategories = dao.getAllCategories().map { cached ->
            val stories = ((cache as CategoryCacheImpl).db.storyDao() as StoryDaoImpl)
                .getStoriesByCategory(cached.uid).map { it.toEntity() }

            CategoryEntity(cached.uid, cached.name, cached.organization, cached.order, stories)
        }

        return localizedCategories
    }

    /**
     * Categories are written before their stories, each in its own transaction, so a failure
     * midway keeps the categories already written.
     */
    suspend fun saveCategories(categories: List<CategoryEntity>) {
        // Save the categories without their stories

        val categoriesCached = categories.map { CategoryCached(it.uid, it.name, it.organization, it.order) }
        val daoCategories = (cache as CategoryCacheImpl).db.categoryDao() as CategoryDaoImpl
        daoCategories.database.b()
        daoCategories.database.c()
        try {
            daoCategories.categoryInsertionAdapter.a(categoriesCached)
            daoCategories.database.k()
        } finally {
            daoCategories.database.e()
        }

        // Save the stories of each category

        categories.forEach { category ->
            val storiesCacheData = category.stories.map {
                val tracksInfoCache = it.tracksInfo.map {
                    TrackInfoCached(it.description, it.question, it.nextButton, it.imageUrl, it.trackUrl)
                }

                // A story with a null status or lastListenedStoryItem throws here, before this
                // category's stories are inserted.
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

            val dao = (cache as CategoryCacheImpl).db.storyDao() as StoryDaoImpl
            // Unlike clearCategories, this runs b() before c(), as the other inserts do.
            dao.database.b()
            dao.database.c()
            // If one category's insert throws, the loop stops and later categories keep no
            // stories.
            try {
                dao.storyInsertionAdapter.a(storiesCacheData)
                dao.database.k()
            } finally {
                dao.database.e()
            }
        }
    }

    suspend fun clearCategories() {
        val categoryDao = (cache as CategoryCacheImpl).db.categoryDao() as CategoryDaoImpl
        // Only c() runs here, without the b() the inserts call before it.
        categoryDao.database.c()
        try {
            // Only categories are deleted here; stories saved with them stay.
            categoryDao.deleteAll()
            categoryDao.database.k()
        } finally {
            categoryDao.database.e()
        }
    }

}
