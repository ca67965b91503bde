/*
 * Turns the JSON text stored in a story's tracks_info column back into a TracksInfoCachedList
 * using kotlinx.serialization's default Json; StoryDaoImpl calls it for each row it reads.
 */
package h.a.data;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import app.cache.TracksInfoCachedList;

import kotlin.jvm.JvmStatic;

public final class Converters {
    /**
     * Разбирает JSON со списком треков; для null возвращает null
     */
    @JvmStatic
    public static final TracksInfoCachedList parseTracks(String jsonString) {
        return jsonString != null ? Json.Default.decodeFromString((KSerializer<TracksInfoCachedList>) TracksInfoCachedList.Companion.serializer(), jsonString) : null;
    }
}
