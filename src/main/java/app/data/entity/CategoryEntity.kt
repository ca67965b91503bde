/*
 * Holds a category's optional identity fields, its order value and the stories it contains.
 */
package app.data.entity

data class CategoryEntity(
    val uid: String?,
    val name: String?,
    val organization: String?,
    val order: Int,
    val stories: List<StoryEntity>
)
