/*
 * Koin module that wires data stores into repositories. There is one cache store and one remote
 * store each for stories, answers and categories. Each pair is handed to its repository singleton,
 * and each repository is also exposed under an app-scope interface. The preferences repository
 * gets no stores.
 */
package com.privora.data

import app.di.holder.DataStorePair
import app.scope.api.ReaderApi
import app.scope.api.ReaderStore
import app.scope.api.StoryRepositoryApi
import app.scope.api.WriterApi
import com.privora.data.ds.AnswersDataStoreCache
import com.privora.data.ds.AnswersDataStoreRemote
import com.privora.data.ds.CategoryDataStoreCache
import com.privora.data.ds.CategoryDataStoreRemote
import com.privora.data.ds.StoryDataStoreCache
import com.privora.data.ds.StoryDataStoreRemote
import com.privora.data.repository.AnswersRepositoryImpl
import com.privora.data.repository.CategoryRepositoryImpl
import com.privora.data.repository.PreferencesRepositoryImpl
import com.privora.data.repository.StoryRepositoryImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val dataModule = module {
    // Each store is a single instance, so every definition that resolves the same store type gets
    // the same object.
    single { StoryDataStoreRemote() }
    single { StoryDataStoreCache() }
    single { AnswersDataStoreRemote() }
    single { AnswersDataStoreCache() }
    single { CategoryDataStoreRemote() }
    single { CategoryDataStoreCache() }


    // Each repository gets its cache and remote data stores as a pair
    single {
        // DataStorePair takes the cache store first and the remote store second.
        StoryRepositoryImpl(
            dataStores = DataStorePair(get<StoryDataStoreCache>(), get<StoryDataStoreRemote>())
        )
    }.bind(StoryRepositoryApi::class)

    // bind lets this singleton also be resolved as ReaderApi, alongside its own class.
    single {
        AnswersRepositoryImpl(
            dataStores = DataStorePair(get<AnswersDataStoreCache>(), get<AnswersDataStoreRemote>())
        )
    }.bind(ReaderApi::class)

    // storyCache is the same StoryDataStoreCache instance that is paired into StoryRepositoryImpl,
    // so both repositories share one story cache.
    single {
        CategoryRepositoryImpl(
            dataStores = DataStorePair(get<CategoryDataStoreCache>(), get<CategoryDataStoreRemote>()),
            storyCache = get<StoryDataStoreCache>()
        )
    }.bind(ReaderStore::class)

    single {
        PreferencesRepositoryImpl()
    }.bind(WriterApi::class)
}
