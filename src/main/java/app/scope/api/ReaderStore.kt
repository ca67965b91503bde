package app.scope.api

import app.answers.model.Category
import app.answers.model.Result

/**
 * The categories: cached, fetched for some codes, or fetched for all stored codes.
 */
interface ReaderStore {
    suspend fun getCategoriesCached(): List<Category>

    /**
     * The codes list may be null. The overload without arguments fetches for all stored codes
     * instead.
     */
    suspend fun getCategories(codes: List<String>?): Result<List<Category>>

    suspend fun getCategories(): Result<List<Category>>
}
