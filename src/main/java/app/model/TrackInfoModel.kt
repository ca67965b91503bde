package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Track info read from JSON: description, question, next-button flag, image and track URLs.
 */
data class TrackInfoModel(
    @field:Expose @field:SerializedName("description") var description: String? = null,
    @field:Expose @field:SerializedName("question") var question: String? = null,
    @field:Expose @field:SerializedName("next_button") var nextButton: Boolean = false,
    @field:Expose @field:SerializedName("image_url") var imageUrl: String? = null,
    @field:Expose @field:SerializedName("track_url") var trackUrl: String? = null
)
