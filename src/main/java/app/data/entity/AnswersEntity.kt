/*
 * Pairs a story uid with its answers, each stored under an integer key.
 */
package app.data.entity

data class AnswersEntity(
    val storyUid: String,
    val answers: Map<Int, String>,
)
