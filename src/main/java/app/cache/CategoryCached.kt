/*
 * Holds one category's identifier, name, organization and non-null sort order.
 */
package app.cache

data class CategoryCached(
    val uid: String?,
    val name: String?,
    val organization: String?,
    val order: Int,
)
