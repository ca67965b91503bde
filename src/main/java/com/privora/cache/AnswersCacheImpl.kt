/*
 * Answers cache that reads the CacheDatabase from Koin lazily, on first access to db.
 */
package com.privora.cache

import app.di.StoryScope
import com.privora.data.AnswersCache
import org.koin.core.KoinComponent
import org.koin.core.inject

class AnswersCacheImpl : KoinComponent, StoryScope, AnswersCache {
    val db: CacheDatabase by inject()
}
