/*
 * Holds one story's data as read-only properties: identity and order, sync and listening state,
 * display texts and button labels, cover and color, purchase id, and its list of tracks.
 */
package app.data.entity

/**
 * Only order, tracksCount, tracksDuration and isNeedUpdateAudios are non-null. Every other field
 * can be null, and readers must handle that. Equality compares all fields, including tracksInfo
 * element by element.
 */
data class StoryEntity(
    val uid: String?,
    val categoryUid: String?,
    val type: String?,
    val order: Int,
    val updatedAt: String?,
    val isNeedUpdateAudios: Boolean,
    val status: String?,
    val lastListenedStoryItem: Int?,

    val title: String?,
    val shortDescription: String?,
    val fullDescription: String?,
    val congrats: String?,
    val epilog: String?,
    val tracksCount: Int,
    val tracksDuration: Int,

    val tracksInfo: List<TrackInfoEntity>?,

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
    val textBuyButtonPrefix: String?
)
