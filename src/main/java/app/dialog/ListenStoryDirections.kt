/*
 * Builds the navigation request for action go_to_listen_story, putting the story id into a Bundle
 * under the key "storyUid", which is the same key ListenStoryFragmentArgs.fromBundle reads back.
 */
package app.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.privora.R

class ListenStoryDirections {
    data class GoToListenStory(val storyUid: String) :
        NavDirections {
        override fun getActionId(): Int = R.id.go_to_listen_story
        override fun getArguments() = Bundle().apply {
            putString("storyUid", this@GoToListenStory.storyUid)
        }
    }

    companion object {
        fun goToListenStory(storyUid: String): NavDirections = GoToListenStory(storyUid)
    }
}
