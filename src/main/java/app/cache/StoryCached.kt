/*
 * Holds an immutable snapshot of one story: its category link, status, listening progress, track
 * totals, description texts and button or label texts.
 */
package app.cache

/**
 * Every reference field, text included, may be null, while order, progress, track counts and the
 * update flag are non-null, so readers must handle missing strings but always get numbers.
 */
data class StoryCached(
    val uid: String?,
    val categoryUid: String?,
    val type: String?,
    val order: Int,
    val updatedAt: String?,
    val isNeedUpdateAudios: Boolean,
    val status: String?,
    val lastListenedStoryItem: Int,
    val title: String?,
    val shortDescription: String?,
    val fullDescription: String?,
    val congrats: String?,
    val epilog: String?,
    val tracksCount: Int,
    val tracksDuration: Int,
    val tracksInfo: TracksInfoCachedList?,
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
)
