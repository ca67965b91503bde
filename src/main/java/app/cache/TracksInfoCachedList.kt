/*
 * Wraps a list of cached tracks so the whole list serializes as one object.
 */
package app.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.privora.cache.model.TracksInfoCachedList")
data class TracksInfoCachedList(val list: List<TrackInfoCached>)
