/*
 * Fetches categories and their stories from the remote API and turns the response into local
 * entity objects. getCategories reads the stored preferences for the codes and the device uid,
 * runs the request through ApiCore.tryRequest, and then maps each category, story and track info
 * into CategoryEntity, StoryEntity and TrackInfoEntity. join builds the comma-separated list of
 * codes that goes into the request.
 */
package com.privora.remote

import app.di.SettingsScope
import app.preferences.domain.CodesPreferences
import com.privora.data.CategoryRemote
import app.data.entity.CategoryEntity
import app.data.entity.StoryEntity
import app.data.entity.TrackInfoEntity
import org.koin.core.get
import org.koin.core.inject
import sys.data.PreferencesRepositoryImpl
import java.util.Locale

internal class CategoryRemoteImpl : SettingsScope, CategoryRemote {

    /**
     * api is resolved eagerly through Koin get when the object is built, while
     * preferencesRepository is resolved lazily on first use.
     */
    private val api: ApiCore = get()
    private val preferencesRepository: CodesPreferences by inject()

    suspend fun getCategories(codes: List<String>?): List<CategoryEntity> {
        return api.tryRequest {
            // getPreferences is reached through a cast, so the injected CodesPreferences must be a
            // PreferencesRepositoryImpl at runtime or the cast throws.
            val preferences = (preferencesRepository as PreferencesRepositoryImpl).getPreferences().data
            // A null codes argument falls back to the saved codes, which are sent as one
            // comma-joined string with the device uid, and a missing categories list becomes
            // empty. In the mapping below, a null congrats or epilog becomes "", track counts and
            // durations default to 0, and purchaseId is lowercased with Locale.US so the result
            // does not change with the device locale.
            api.api.getCategories(
                (codes ?: preferences.codes).toTypedArray().join(),
                preferences.deviceUid
            ).categories.orEmpty()
        }.map { category ->
            CategoryEntity(
                uid = category.uid,
                name = category.name,
                organization = category.organization,
                order = category.order,
                stories = category.stories.orEmpty().map { story ->
                    StoryEntity(
                        uid = story.uid,
                        categoryUid = category.uid,
                        type = story.type,
                        order = story.order,
                        updatedAt = story.updatedAt,
                        false,
                        null,
                        null,
                        title = story.title,
                        shortDescription = story.shortDescription,
                        fullDescription = story.fullDescription,
                        congrats = story.congrats ?: "",
                        epilog = story.epilog ?: "",
                        tracksCount = story.tracksCount ?: 0,
                        tracksDuration = story.tracksDuration ?: 0,
                        tracksInfo = story.tracksInfo.orEmpty().map {
                            // Each track info is copied field by field, and a null tracksInfo
                            // gives an empty list.
                            TrackInfoEntity(
                                description = it.description,
                                question = it.question,
                                nextButton = it.nextButton,
                                imageUrl = it.imageUrl,
                                trackUrl = it.trackUrl
                            )
                        },
                        backgroundColor = story.backgroundColor,
                        coverImageUrl = story.coverImageUrl,
                        purchaseId = story.purchaseId?.lowercase(Locale.US),
                        textStartButton = story.textStartButton,
                        textDoneButton = story.textDoneButton,
                        textNextButton = story.textNextButton,
                        textRestartButton = story.textRestartButton,
                        textNewStatusLabel = story.textNewStatusLabel,
                        textMinutesLabel = story.textMinutesLabel,
                        textTasksLabel = story.textTasksLabel,
                        textAnswerPlaceholder = story.textAnswerPlaceholder,
                        textNoAnswerLabel = story.textNoAnswerLabel,
                        textDetailsButton = story.textDetailsButton,
                        textBuyButtonPrefix = story.textBuyButtonPrefix
                    )
                }
            )
        }
    }

    /**
     * Adds a comma after every element and then deletes the trailing one, so ["a", "b"] builds
     * "a,b," and returns "a,b".
     */
    fun Array<String>.join(): String = this.fold(StringBuilder()) { sb, s ->
        sb.append(s)
        sb.append(",")
        sb
    }.apply { deleteCharAt(length - 1) }.toString()
}
