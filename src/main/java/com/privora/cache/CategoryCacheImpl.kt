/*
 * Category cache that reads the CacheDatabase from Koin lazily, on first access to db.
 */
package com.privora.cache

import app.di.PurchaseScope
import com.privora.data.CategoryCache
import org.koin.core.KoinComponent
import org.koin.core.inject

class CategoryCacheImpl : KoinComponent, PurchaseScope, CategoryCache {
    val db: CacheDatabase by inject()
}
