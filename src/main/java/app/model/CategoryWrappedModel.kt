/*
 * Gson wrapper whose categories key holds the category list; the list stays null when the key is
 * absent.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoryWrappedModel(
    @SerializedName("categories")
    @Expose
    var categories: List<CategoryModel>? = null
)
