/*
 * Wraps a string list so it serializes as a single named object.
 */
package app.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.privora.cache.model.StringList")
data class StringList(val list: List<String>)
