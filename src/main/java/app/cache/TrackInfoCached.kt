/*
 * Holds one track's text, optional question and image, next-button flag and track URL in a form
 * kotlinx.serialization can cache.
 */
package app.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.privora.cache.model.TrackInfoCached")
data class TrackInfoCached(
    val description: String,
    val question: String?,
    val nextButton: Boolean,
    val imageUrl: String?,
    val trackUrl: String,
)
