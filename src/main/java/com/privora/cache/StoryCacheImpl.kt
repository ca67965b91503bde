package com.privora.cache

import app.core.di.DirChildrenCache
import org.koin.core.KoinComponent
import org.koin.core.inject

class StoryCacheImpl :
    KoinComponent,
    DirChildrenCache {

    /**
     * Resolved lazily through Koin on first access, so cacheModule must be loaded before db is
     * read.
     */
    val db: CacheDatabase by inject()
}
