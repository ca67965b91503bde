/*
 * Gson-mapped set of answers from one device for one story, keyed by integer; every field may be
 * null.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AnswersModel(
    @SerializedName("story_uid")
    @Expose
    val storyUid: String?,
    @SerializedName("device_uid")
    @Expose
    val deviceUid: String?,
    @SerializedName("answers")
    @Expose
    val answers: Map<Int, String>?
)
