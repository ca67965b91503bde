/*
 * Holds one story track's texts, image and audio URLs, and next-button flag.
 */
package app.data.entity

data class TrackInfoEntity(
    val description: String?,
    val question: String?,
    val nextButton: Boolean,
    val imageUrl: String?,
    val trackUrl: String?
)
