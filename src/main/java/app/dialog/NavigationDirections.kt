/*
 * Gathers the factory functions for the navigation actions used in these files. Four actions carry
 * a story id in a Bundle under "storyUid": answers, listen story, purchase and story preview.
 * Three actions carry no arguments: onboarding, privacy policy and restore purchases. Callers pass
 * the returned NavDirections to the navigation controller.
 */
package app.dialog

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.privora.R

class NavigationDirections {
    /**
     * Uses the same action id and Bundle key as AnswersDirections.GoToAnswers, so either class
     * produces an equivalent request.
     */
    data class GoToAnswers(val storyUid: String) :
        NavDirections {
        override fun getActionId(): Int = R.id.go_to_answers
        override fun getArguments() = Bundle().apply {
            putString("storyUid", this@GoToAnswers.storyUid)
        }
    }

    data class GoToListenStory(val storyUid: String) :
        NavDirections {
        override fun getActionId(): Int = R.id.go_to_listen_story
        override fun getArguments() = Bundle().apply {
            putString("storyUid", this@GoToListenStory.storyUid)
        }
    }

    data class GoToPurchase(val storyUid: String) :
        NavDirections {
        override fun getActionId(): Int = R.id.go_to_purchase
        override fun getArguments() = Bundle().apply {
            putString("storyUid", this@GoToPurchase.storyUid)
        }
    }

    data class GoToStoryPreview(val storyUid: String) :
        NavDirections {
        override fun getActionId(): Int = R.id.go_to_story_preview
        override fun getArguments() = Bundle().apply {
            putString("storyUid", this@GoToStoryPreview.storyUid)
        }
    }

    companion object {
        fun goToAnswers(storyUid: String): NavDirections = GoToAnswers(storyUid)

        fun goToListenStory(storyUid: String): NavDirections = GoToListenStory(storyUid)

        /**
         * ActionOnlyNavDirections holds just the action id, so the destination gets no story id
         * and needs no args class.
         */
        fun goToOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.go_to_onboarding)

        fun goToPrivacyPolicy(): NavDirections = ActionOnlyNavDirections(R.id.go_to_privacy_policy)

        fun goToPurchase(storyUid: String): NavDirections = GoToPurchase(storyUid)

        fun goToRestorePurchases(): NavDirections =
            ActionOnlyNavDirections(R.id.go_to_restore_purchases)

        fun goToStoryPreview(storyUid: String): NavDirections = GoToStoryPreview(storyUid)
    }
}
