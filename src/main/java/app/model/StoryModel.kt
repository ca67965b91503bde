/*
 * Gson-mapped story record carrying content text, track figures, a colour and cover image, a
 * purchase id and the button and label strings that come with each story.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var with a default, so Gson fills only the keys that are present and
 * the rest keep their defaults. order falls back to zero, while tracksCount and tracksDuration
 * stay nullable so that a missing value can be told apart from zero. Dates, colours and URLs stay
 * raw strings and are neither parsed nor checked here. The text-prefixed properties have Kotlin
 * names that differ from their JSON keys, so renaming one must keep its SerializedName value
 * unchanged to go on matching the payload.
 */
data class StoryModel(
    @SerializedName("uid")
    @Expose
    var uid: String? = null,
    @SerializedName("type")
    @Expose
    var type: String? = null,
    @SerializedName("order")
    @Expose
    var order: Int = 0,
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null,
    @SerializedName("title")
    @Expose
    var title: String? = null,
    @SerializedName("short_description")
    @Expose
    var shortDescription: String? = null,
    @SerializedName("full_description")
    @Expose
    var fullDescription: String? = null,
    @SerializedName("congrats")
    @Expose
    var congrats: String? = null,
    @SerializedName("epilog")
    @Expose
    var epilog: String? = null,
    @SerializedName("tracks_count")
    @Expose
    var tracksCount: Int? = null,
    @SerializedName("tracks_duration")
    @Expose
    var tracksDuration: Int? = null,
    @SerializedName("tracks_info")
    @Expose
    var tracksInfo: List<TrackInfoModel>? = null,
    @SerializedName("background_color")
    @Expose
    var backgroundColor: String? = null,
    @SerializedName("cover_image_url")
    @Expose
    var coverImageUrl: String? = null,
    @SerializedName("purchase_id")
    @Expose
    var purchaseId: String? = null,
    @SerializedName("start_button")
    @Expose
    var textStartButton: String? = null,
    @SerializedName("done_button")
    @Expose
    var textDoneButton: String? = null,
    @SerializedName("next_button")
    @Expose
    var textNextButton: String? = null,
    @SerializedName("restart_button")
    @Expose
    var textRestartButton: String? = null,
    @SerializedName("new_status_label")
    @Expose
    var textNewStatusLabel: String? = null,
    @SerializedName("minutes_label")
    @Expose
    var textMinutesLabel: String? = null,
    @SerializedName("tasks_label")
    @Expose
    var textTasksLabel: String? = null,
    @SerializedName("answer_placeholder")
    @Expose
    var textAnswerPlaceholder: String? = null,
    @SerializedName("no_answer_label")
    @Expose
    var textNoAnswerLabel: String? = null,
    @SerializedName("details_button")
    @Expose
    var textDetailsButton: String? = null,
    @SerializedName("buy_button_prefix")
    @Expose
    var textBuyButtonPrefix: String? = null
)
