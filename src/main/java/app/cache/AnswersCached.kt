/*
 * Pairs a possibly missing story identifier with that story's cached answers map.
 */
package app.cache

data class AnswersCached(
    val storyUid: String?,
    val answers: AnswersCachedMap?
)
