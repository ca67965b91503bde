/*
 * Holds a story uid and its answers keyed by integer, both nullable.
 */
package app.answers.model

data class Answers(
    val storyUid: String?,
    val answers: MutableMap<Int, String>?
)
