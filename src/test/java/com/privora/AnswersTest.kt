/*
 * Checks the answers screen of a finished story: it lists each saved answer under its question,
 * copies an answer on long press, and Restart resets the story and opens its preview. Each test
 * first starts the app so the default stories exist, then writes the finished status and the
 * answers straight into the repository and the answers cache. A fresh MainNavigateActivity is then
 * built on that state.
 */
package com.privora

import android.content.ClipboardManager
import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.LinearLayout
import android.widget.TextView
import app.data.entity.AnswersEntity
import app.scope.handle.StoryRepositoryHandle
import com.privora.data.ds.AnswersDataStoreCache
import com.privora.data.repository.StoryRepositoryImpl
import com.privora.domain.model.Story
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.privora.presentation.ui.MainNavigateActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AnswersTest : AppTestSupport() {

    /**
     * Goes through the concrete repository to mark the story finished and saves answers keyed by
     * Int, so the story's card leads to the answers screen.
     */
    private fun finish(uid: String, answers: Map<Int, String>) = background {
        (koin<StoryRepositoryHandle>().repository as StoryRepositoryImpl).updateStatus(uid, Story.Status.FINISHED)
        koin<AnswersDataStoreCache>().saveAnswers(AnswersEntity(uid, answers))
    }

    private fun clipboard() = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Test
    fun finishedStoryShowsItsAnswersCopiesThemAndRestartsFromThePreview() {
        storiesScreen()
        finish("story-forest", mapOf(1 to "Hoo"))
        // The activity is built after the writes so it reads the finished status and the saved
        // answers.
        val main = Robolectric.buildActivity(MainNavigateActivity::class.java).setup().get()
        openCard(main, "The forest walk", R.id.answersFragment)
        waitUntil { "What did the owl say?" in texts(main) }
        assertTrue(texts(main).containsAll(listOf("The forest walk", "Well done!", "Hoo", "Restart")))
        val epilog = main.findViewById<TextView>(R.id.tvEpilog)
        assertEquals("Read more on our page.", epilog.text.toString())
        assertTrue(epilog.movementMethod is LinkMovementMethod)
        // One row per saved answer, here the single entry given to finish().
        assertEquals(1, main.findViewById<LinearLayout>(R.id.llAnswers).childCount)

        // A long press on the row copies the answer text to the clipboard and shows the copied
        // toast.
        main.findViewById<LinearLayout>(R.id.llAnswers).getChildAt(0).performLongClick()
        assertEquals("Hoo", clipboard().primaryClip!!.getItemAt(0).text.toString())
        assertEquals(main.getString(R.string.TOAST_ANSWER_COPIED), ShadowToast.getTextOfLatestToast())

        clickText(main, "Restart")
        waitUntil { destination(main) == R.id.storyPreviewFragment }
        // Restart must also set the stored status back to NEW, read here from the repository.
        assertEquals(Story.Status.NEW, background { koin<StoryRepositoryHandle>().repository.getStory("story-forest").status })
        clickText(main, main.getString(R.string.BTN_CLOSE))
        waitUntil { destination(main) != R.id.storyPreviewFragment }
    }

    @Test
    fun anEmptyAnswerShowsTheNoAnswerLabelAndCopiesNothing() {
        storiesScreen()
        // An empty answer string, stored as is.
        finish("story-night", mapOf(0 to ""))
        val main = Robolectric.buildActivity(MainNavigateActivity::class.java).setup().get()
        openCard(main, "The night sky", R.id.answersFragment)
        waitUntil { "Which star did you see?" in texts(main) }
        // The no-answer label replaces the empty text.
        assertTrue(main.getString(R.string.WITHOUT_ANSWER) in texts(main))
        main.findViewById<LinearLayout>(R.id.llAnswers).getChildAt(0).performLongClick()
        // With nothing to copy, no clip is set.
        assertFalse(clipboard().hasPrimaryClip())
        clickText(main, main.getString(R.string.BTN_CLOSE))
        waitUntil { destination(main) == R.id.storiesFragment }
    }
}
