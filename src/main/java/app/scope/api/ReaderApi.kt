package app.scope.api

import app.answers.model.Answers
import app.answers.model.Result

/**
 * A story's answers: read from the cache, and pushed to the backend.
 */
interface ReaderApi {
    /**
     * The return type is nullable, so callers must handle a null result.
     */
    suspend fun getAnswers(storyUid: String): Answers?

    suspend fun pushAnswers(): Result<Unit?>
}
