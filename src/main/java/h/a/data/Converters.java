package h.a.data;

import d.c.f;

import app.cache.TracksInfoCachedList;

import kotlin.jvm.JvmStatic;

public final class Converters {
    /**
     * Разбирает JSON со списком треков; для null возвращает null
     */
    @JvmStatic
    public static final TracksInfoCachedList parseTracks(String jsonString) {
        return jsonString != null ? d.c.w.a.d_4.a((f) TracksInfoCachedList.Companion.serializer(), jsonString) : null;
    }
}
