package com.privora.cache

import android.content.Context
import app.core.di.CharacterAnswerCache
import app.core.di.DirChildrenCache
import app.core.di.StoryCategoryCache
import org.koin.dsl.module

val cacheModule = module {
    // The database is created once from the Koin-provided Context, so every cache in this module
    // shares one instance.
    single { CacheDatabase.factory.create(get<Context>()) }

    single<DirChildrenCache> {
        StoryCacheImpl()
    }

    single<CharacterAnswerCache> {
        AnswersCacheImpl()
    }

    single<StoryCategoryCache> {
        CategoryCacheImpl()
    }
}
