/*
 * Story cache that fetches the Koin-registered CacheDatabase lazily, when db is first read.
 */
package com.privora.cache

import com.privora.data.StoryCache
import org.koin.core.KoinComponent
import org.koin.core.inject

class StoryCacheImpl :
    KoinComponent,
    StoryCache {

    val db: CacheDatabase by inject()
}
