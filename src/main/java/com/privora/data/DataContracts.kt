package com.privora.data

import app.data.entity.AnswersEntity

/**
 * What the data stores ask Koin for; each store casts to the implementation it reads.
 */
interface StoryCache

interface AnswersCache

interface CategoryCache

interface StoryRemote

interface CategoryRemote

/**
 * The only contract here with a member; the others carry none.
 */
interface AnswersRemote {
    suspend fun addAnswers(answer: AnswersEntity)
}
