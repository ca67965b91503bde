/*
 * Koin module that registers one cache database, built from the injected Context, and one shared
 * instance of each story, answers and category cache.
 */
package com.privora.cache

import android.content.Context
import com.privora.data.AnswersCache
import com.privora.data.CategoryCache
import com.privora.data.StoryCache
import org.koin.dsl.module

val cacheModule = module {
    // A Context definition must already exist in Koin, or this lookup fails.
    single { CacheDatabase.build(get<Context>()) }

    single<StoryCache> {
        StoryCacheImpl()
    }

    single<AnswersCache> {
        AnswersCacheImpl()
    }

    single<CategoryCache> {
        CategoryCacheImpl()
    }
}
