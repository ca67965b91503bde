/*
 * Exposes stored answers; getAnswers only works when the repository is an AnswersRepositoryImpl
 * whose answers are non-null, otherwise it throws.
 */
package app.scope.handle

import app.answers.model.Answers
import app.scope.api.ReaderApi
import app.scope.port.StoryWriter
import com.privora.data.repository.AnswersRepositoryImpl

class AnswersProvider(
    val repository: ReaderApi
) {

    var store: StoryWriter? = null

    fun getAnswers(): Answers = (repository as AnswersRepositoryImpl).answers!!
}
