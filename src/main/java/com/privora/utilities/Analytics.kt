package com.privora.utilities

import com.privora.domain.model.Story
import com.yandex.metrica.YandexMetrica

/**
 * Reports the app's events, with their parameters, to AppMetrica.
 */
class Analytics {

    /**
     * Params default to empty, so an event may be reported by name alone.
     */
    fun reportEvent(name: String, params: Map<String, Any?> = emptyMap()) {
        YandexMetrica.reportEvent(name, params)
    }

    /**
     * The parameters that name the story an event is about and, where given, whether its current
     * track had played to the end.
     */
    fun storyParams(story: Story?, finished: Boolean? = null): MutableMap<String, Any?> =
        mutableMapOf<String, Any?>("privora_uid" to story?.uid, "privora_title" to story?.title).apply {
            // Left out when null, so only events that pass a value carry this key.
            if (finished != null) put("privora_track_finished", finished)
        }
}
