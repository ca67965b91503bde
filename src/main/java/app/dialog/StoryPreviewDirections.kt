/*
 * Builds the navigation request for action go_to_story_preview, putting the story id into a Bundle
 * under the key "storyUid", which is the same key StoryPreviewFragmentArgs.fromBundle reads back.
 */
package app.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.privora.R

class StoryPreviewDirections {
    data class GoToStoryPreview(val storyUid: String) :
        NavDirections {
        override fun getActionId(): Int = R.id.go_to_story_preview
        override fun getArguments() = Bundle().apply {
            putString("storyUid", this@GoToStoryPreview.storyUid)
        }
    }

    companion object {
        fun goToStoryPreview(storyUid: String): NavDirections = GoToStoryPreview(storyUid)
    }
}
