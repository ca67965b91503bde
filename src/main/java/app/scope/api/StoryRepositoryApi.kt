package app.scope.api

import app.resource.Resource
import com.privora.domain.model.Story
import java.io.InputStream

/**
 * The stories: one story, its track audio, and the changes to its cached row.
 */
interface StoryRepositoryApi {
    suspend fun getStory(uid: String): Story

    suspend fun getStoryAudioItem(uid: String): Resource<InputStream>

    suspend fun updateStatus(uid: String, status: Story.Status)

    suspend fun resetNeedUpdateAudios(uid: String)

    /**
     * Takes a nullable list, and removal goes by codes rather than by story uid.
     */
    suspend fun removeByCodes(codes: List<String>?)
}
