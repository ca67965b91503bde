/*
 * Carries description, question, image and track URLs, and a next-button flag for one track.
 */
package app.answers.model

data class TrackInfo(
    val description: String?,
    val question: String?,
    val nextButton: Boolean,
    val imageUrl: String?,
    val trackUrl: String?
)
