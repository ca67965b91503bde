/*
 * Fetches categories with their stories from a remote store and copies each story's local state
 * (status, last listened item, audio-update flag) from cached data. The merged list is saved to
 * the category cache, then mapped to Category. The cache-only read maps whatever the cache holds.
 * On failure, the parameterless fetch returns cached categories flagged as cache data, while the
 * filtered fetch returns an empty list.
 */
package com.privora.data.repository

import app.di.ProfileScope
import app.di.holder.DataStorePair
import app.scope.api.ReaderStore
import app.answers.model.Category
import app.answers.model.Result
import com.privora.data.ds.CategoryDataStoreCache
import com.privora.data.ds.CategoryDataStoreRemote
import com.privora.data.ds.StoryDataStoreCache
import com.privora.data.mapper.toApiException
import com.privora.data.mapper.toCategory
import com.privora.domain.model.Story

class CategoryRepositoryImpl(
    val dataStores: DataStorePair<ProfileScope, CategoryDataStoreCache, CategoryDataStoreRemote>,
    private val storyCache: StoryDataStoreCache
) : BaseRepository() , ReaderStore {

    override suspend fun getCategoriesCached(): List<Category> {
        val cache = retrieveCacheEntity { dataStores.first.loadCategories(null) }
        val result = cache.entity
        // A missing cache entity gives an empty list rather than an error.
        return result?.map { it.toCategory() } ?: emptyList()
    }

    override suspend fun getCategories(categories: List<String>?): Result<List<Category>> {
        val result = retrieveRemoteEntity {
            dataStores.second.getCategories(categories)
        }
        // Merging and saving happen only for a response with no error and a non-null body.
        // Otherwise items is null and the result is an empty list plus the mapped error.
        val items = if (result.error == null && result.entity != null) {
            result.entity?.map { item ->
                val stories = item.stories.map { story ->
                    val cache = retrieveCacheEntity {
                        // Each story gets its own story-cache read, so a response with N stories
                        // costs N cache lookups.
                        storyCache.loadStory(story.uid)
                    }
                    val cached = cache.entity
                    story.copy(
                        isNeedUpdateAudios = when {
                            cached == null -> false
                            (cached.isNeedUpdateAudios ?: false) -> true
                            cached.updatedAt.isNullOrEmpty() -> false
                            else -> story.updatedAt != cached.updatedAt
                        },
                        status = cached?.status ?: Story.Status.NEW.name,
                        lastListenedStoryItem = cached?.lastListenedStoryItem ?: 0,
                    )
                }
                item.copy(stories = stories)
            }?.also {
                //Категории обновлены - заменяем все остальные!
                dataStores.first.saveCategories(it)
            }
        } else {
            null
        }
        return Result(items?.map { it.toCategory() } ?: emptyList(), result.error?.toApiException())
    }

    override suspend fun getCategories(): Result<List<Category>> {
        val cache = retrieveCacheEntity { dataStores.first.loadCategories(null) }
        val cached = cache.entity
        val result = retrieveRemoteEntity {
            dataStores.second.getCategories(null)
        }
        val items = if (result.error == null && result.entity != null) {
            result.entity?.map { item ->
                val cacheItem = cached?.firstOrNull { elem -> elem.uid == item.uid }
                val stories = item.stories.map { story ->
                    val cache = cacheItem?.stories?.firstOrNull { elem -> elem.uid == story.uid }
                    story.copy(
                        isNeedUpdateAudios = when {
                            cache == null -> false
                            (cache.isNeedUpdateAudios ?: false) -> true
                            cache.updatedAt.isNullOrEmpty() -> false
                            else -> story.updatedAt != cache.updatedAt
                        },
                        status = cache?.status ?: Story.Status.NEW.name,
                        lastListenedStoryItem = cache?.lastListenedStoryItem ?: 0,
                    )
                }
                item.copy(stories = stories)
            }?.also {
                //Категории обновлены - заменяем все остальные!
                dataStores.first.clearCategories()
                dataStores.first.saveCategories(it)
            }
        } else {
            // On error or an empty body, the cached categories are returned unchanged.
            cached
        }
        // This is true only with an error and a cache hit. With no error but a null body, cached
        // items are still returned with this flag false.
        val dataFromCache = result.error != null && cached != null
        return Result(items?.map { it.toCategory() } ?: emptyList(), result.error?.toApiException(), dataFromCache)
    }

}
