/*
 * Holds one story's content, button and label texts, track data and progress as an immutable
 * value, with nested enums for its kind and status.
 */
package com.privora.domain.model

import app.answers.model.TrackInfo

/**
 * As a data class, equal fields mean equal stories, and copy() changes one field while keeping the
 * rest; only the flag, counts and track list are non-null.
 */
data class Story(
    val uid: String?,
    val type: Type?,
    val isNeedUpdateAudios: Boolean,
    val status: Status?,
    val lastListenedStoryItem: Int,
    val title: String?,
    val shortDescription: String?,
    val fullDescription: String?,
    val congrats: String?,
    val epilog: String?,
    val tracksCount: Int,
    val tracksDuration: Int,
    val tracksInfo: List<TrackInfo>,
    val backgroundColor: String?,
    val coverImageUrl: String?,
    val purchaseId: String?,
    val textStartButton: String?,
    val textDoneButton: String?,
    val textNextButton: String?,
    val textRestartButton: String?,
    val textNewStatusLabel: String?,
    val textMinutesLabel: String?,
    val textTasksLabel: String?,
    val textAnswerPlaceholder: String?,
    val textNoAnswerLabel: String?,
    val textDetailsButton: String?,
    val textBuyButtonPrefix: String?,
) {

    /**
     * Type is nullable on Story, so code must handle null as well as UNDEFINED.
     */
    enum class Type {
        DEFAULT,
        SUBSCRIBED,
        PURCHASE,
        UNDEFINED
    }

    /**
     * Status is nullable too, so reading it needs a null case beside these three.
     */
    enum class Status {
        NEW,
        IN_PROGRESS,
        FINISHED
    }
}
