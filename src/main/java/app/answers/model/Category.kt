/*
 * Groups a named, ordered list of stories under a uid and organization.
 */
package app.answers.model

import com.privora.domain.model.Story

data class Category(
    val uid: String?,
    val name: String?,
    val organization: String?,
    val order: Int,
    val stories: List<Story>
)
