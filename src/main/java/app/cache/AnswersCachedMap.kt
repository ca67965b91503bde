/*
 * Wraps an integer-keyed map of strings so it serializes as one object.
 */
package app.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.privora.cache.model.AnswersCachedMap")
data class AnswersCachedMap(val map: Map<Int, String>)
