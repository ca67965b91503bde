/*
 * Builds the navigation request for action go_to_answers, putting the story id into a Bundle under
 * the key "storyUid", which is the same key AnswersFragmentArgs.fromBundle reads.
 */
package app.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.privora.R

class AnswersDirections {
    data class GoToAnswers(val storyUid: String) :
        NavDirections {
        override fun getActionId(): Int = R.id.go_to_answers
        override fun getArguments() = Bundle().apply {
            putString("storyUid", this@GoToAnswers.storyUid)
        }
    }

    companion object {
        fun goToAnswers(storyUid: String): NavDirections = GoToAnswers(storyUid)
    }
}
