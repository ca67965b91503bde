/*
 * Gson-mapped category with an identifier, name, organization, sort order and its nested stories.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an absent key gives null, or zero for order.
 */
data class CategoryModel(
    @SerializedName("uid")
    @Expose
    var uid: String? = null,
    @SerializedName("name")
    @Expose
    var name: String? = null,
    @SerializedName("organization")
    @Expose
    var organization: String? = null,
    @SerializedName("order")
    @Expose
    var order: Int = 0,
    @SerializedName("stories")
    @Expose
    var stories: List<StoryModel>? = null
)
