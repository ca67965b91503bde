/*
 * Converters between the cache, data and domain layers for stories, categories, answers and
 * results. Each one is a field-for-field copy; the only rules they add concern nulls and matching.
 * Missing uids, maps and lists become empty ones. In toStory a type is matched after uppercasing
 * with Locale.US, while a status must match a constant's name exactly, so a status that differs
 * only in case yields no status.
 */
package com.privora.data.mapper

import app.answers.model.Answers
import app.answers.model.Category
import app.answers.model.Result
import app.answers.model.TrackInfo
import app.cache.AnswersCached
import app.cache.StoryCached
import app.data.entity.AnswersEntity
import app.data.entity.CategoryEntity
import app.data.entity.ResultEntity
import app.data.entity.StoryEntity
import app.data.entity.TrackInfoEntity
import com.privora.data.RemoteException
import com.privora.domain.ApiException
import com.privora.domain.model.Story
import java.util.Locale

fun RemoteException.toApiException() = ApiException(code, details)

/**
 * Stories keep the category's order, and each is converted by toStory.
 */
fun CategoryEntity.toCategory() = Category(uid, name, organization, order, stories.map { it.toStory() })

/** A type or status the app does not know becomes UNDEFINED or no status. */
fun StoryEntity.toStory() = Story(
    uid,
    Story.Type.values().firstOrNull { it.name == type?.uppercase(Locale.US) } ?: Story.Type.UNDEFINED,
    isNeedUpdateAudios,
    Story.Status.values().firstOrNull { it.name == status },
    lastListenedStoryItem ?: 0,
    title, shortDescription, fullDescription, congrats, epilog, tracksCount, tracksDuration,
    tracksInfo.orEmpty().map { TrackInfo(it.description, it.question, it.nextButton, it.imageUrl, it.trackUrl) },
    backgroundColor, coverImageUrl, purchaseId,
    textStartButton, textDoneButton, textNextButton, textRestartButton, textNewStatusLabel,
    textMinutesLabel, textTasksLabel, textAnswerPlaceholder, textNoAnswerLabel, textDetailsButton,
    textBuyButtonPrefix
)

/**
 * A null track list stays null here; toStory later turns it into an empty list.
 */
fun StoryCached.toEntity() = StoryEntity(
    uid, categoryUid, type, order, updatedAt, isNeedUpdateAudios, status, lastListenedStoryItem,
    title, shortDescription, fullDescription, congrats, epilog, tracksCount, tracksDuration,
    tracksInfo?.list?.map { TrackInfoEntity(it.description, it.question, it.nextButton, it.imageUrl, it.trackUrl) },
    backgroundColor, coverImageUrl, purchaseId,
    textStartButton, textDoneButton, textNextButton, textRestartButton, textNewStatusLabel,
    textMinutesLabel, textTasksLabel, textAnswerPlaceholder, textNoAnswerLabel, textDetailsButton,
    textBuyButtonPrefix
)

fun AnswersCached.entityTransform() = AnswersEntity(storyUid.orEmpty(), answers?.map.orEmpty())

fun Answers.entityTransform() = AnswersEntity(storyUid.orEmpty(), answers.orEmpty())

/**
 * toMutableMap gives the domain object its own map, so changing it leaves the entity's map
 * untouched.
 */
fun AnswersEntity.responseTransform() = Answers(storyUid, answers.toMutableMap())

/**
 * The error is converted only when present; a null error stays null alongside the entity.
 */
fun <E> ResultEntity<E>.responseTransform() = Result(entity, error?.toApiException())
