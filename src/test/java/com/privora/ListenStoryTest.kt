/*
 * Drives the listening screen end to end under Robolectric: each test opens "The forest walk" and
 * then checks the ListenStoryFragment's presenter (audio status, current index, its AudioManager's
 * MediaPlayer), the story stored in the repository, and the answers the test backend received. The
 * helpers walk from the activity's primary navigation fragment to its child manager, so they see
 * whatever screen is current and must run after a wait for the right destination.
 */
package com.privora

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.scope.handle.StoryRepositoryHandle
import com.privora.domain.model.Story
import com.privora.presentation.delegate.AudioManager
import com.privora.presentation.presenter.ListenStoryPresenter
import com.privora.presentation.ui.ListenStoryFragment
import com.privora.presentation.ui.MainNavigateActivity
import com.privora.presentation.ui.QuestionBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ListenStoryTest : AppTestSupport() {

    /**
     * The cast throws if the current destination is not the listening screen, so callers wait for
     * R.id.listenStoryFragment first.
     */
    private fun listening(main: MainNavigateActivity) =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as ListenStoryFragment

    private fun presenter(main: MainNavigateActivity): ListenStoryPresenter = listening(main).presenter

    /**
     * The safe cast and the lookup by R.id.sheetQuestion give null while no question sheet is
     * attached, which lets the waits below detect that the sheet has closed.
     */
    private fun question(main: MainNavigateActivity) =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.sheetQuestion) as? QuestionBottomSheetFragment

    /** From the stories list through the preview's Start to track 1 playing. */
    private fun listenToForest(): MainNavigateActivity {
        val main = storiesScreen()
        openCard(main, "The forest walk", R.id.storyPreviewFragment)
        clickText(main, "Start")
        waitUntil { destination(main) == R.id.listenStoryFragment }
        // Both the presenter's status and the player's own isPlaying must hold, so the clicks that
        // follow act on a player that has really started.
        waitUntil { presenter(main).audioStatus == ListenStoryPresenter.AudioStatus.PLAYING && presenter(main).audioManager.mediaPlayer?.isPlaying == true }
        return main
    }

    /**
     * Reads the persisted story, so assertions check the stored status and last listened index
     * rather than what the screen shows.
     */
    private fun status(uid: String) = background { koin<StoryRepositoryHandle>().repository.getStory(uid) }

    @Test
    fun storyPlaysTrackByTrackKeepsTheAnswersAndFinishesOnTheAnswersScreen() {
        val main = listenToForest()
        assertTrue("Track one: the gate" in texts(main))
        assertEquals(3, main.findViewById<LinearLayout>(R.id.llStoryProgress).childCount)

        main.findViewById<View>(R.id.btnPlayPause).performClick()
        assertFalse(presenter(main).audioManager.mediaPlayer!!.isPlaying)
        main.findViewById<View>(R.id.btnPlayPause).performClick()
        assertTrue(presenter(main).audioManager.mediaPlayer!!.isPlaying)

        // track 1 plays to its end and track 2 follows; it asks a question, whose answer is kept
        // under its index
        shadowOf(presenter(main).audioManager.mediaPlayer).invokeCompletionListener()
        waitUntil { question(main)?.view?.findViewById<View>(R.id.tvQuestion)?.isShown == true }
        assertTrue("What did the owl say?" in texts(main))
        // The typed answer is not saved here; Previous must close the sheet, which the wait checks
        // through question() returning null.
        main.findViewById<EditText>(R.id.etAnswer).setText("Hoo")
        main.findViewById<View>(R.id.btnPrevious).performClick()
        waitUntil { "Track one: the gate" in texts(main) && question(main) == null }
        // Going back to track two brings back "Hoo", so the answer outlived leaving the track.
        main.findViewById<View>(R.id.btnNext).performClick()
        waitUntil { main.findViewById<EditText>(R.id.etAnswer)?.text?.toString() == "Hoo" }

        // Save moves on to track 3, whose bottom Next ends the story
        clickText(main, main.getString(R.string.BTN_SAVE))
        waitUntil { "Track three: home" in texts(main) && main.findViewById<View>(R.id.btnNextBottom).isShown && question(main) == null }
        // Reaching the last track leaves the story IN_PROGRESS; it becomes FINISHED after the
        // bottom Next.
        assertEquals(Story.Status.IN_PROGRESS, status("story-forest").status)
        main.findViewById<View>(R.id.btnNextBottom).performClick()
        waitUntil { destination(main) == R.id.answersFragment }

        assertEquals(Story.Status.FINISHED, status("story-forest").status)
        // single() fails unless exactly one answers post reached the backend.
        val sent = backend.receivedAnswers().single()
        assertEquals("story-forest", sent["story_uid"].asString)
        assertTrue(sent["device_uid"].asString.startsWith("android_"))
        // The key "1" is the zero-based index of track two, the track whose question was answered.
        assertEquals("Hoo", sent["answers"].asJsonObject["1"].asString)
    }

    @Test
    fun previousRestartsATrackPlayedForMoreThanThreeSeconds() {
        val main = listenToForest()
        main.findViewById<View>(R.id.btnNext).performClick()
        waitUntil { presenter(main).currentIndex == 1 && presenter(main).audioManager.mediaPlayer?.isPlaying == true }
        // At 5000 ms the player is past the 3000 ms mark, so Previous restarts index 1 instead of
        // moving to index 0.
        presenter(main).audioManager.mediaPlayer!!.seekTo(5_000)
        idle()
        main.findViewById<View>(R.id.btnPrevious).performClick()
        idle()
        assertEquals(1, presenter(main).currentIndex)
        assertTrue(presenter(main).audioManager.mediaPlayer!!.currentPosition < 3_000)
    }

    @Test
    fun aTrackThatFailedToDownloadShowsRetryAndRetryDownloadsIt() {
        val main = storiesScreen()
        openCard(main, "The forest walk", R.id.storyPreviewFragment)
        clickText(main, "Start")
        waitUntil { destination(main) == R.id.listenStoryFragment }
        // The first Start has downloaded the tracks; back on the list, track 0's file is removed
        // before listening opens again.
        navController(main).popBackStack(R.id.storiesFragment, false)
        // the first track is lost and the backend is away when listening starts
        File(RuntimeEnvironment.getApplication().filesDir, "privora_story-forest_0.mp3").delete()
        val port = backend.url().substringAfterLast(':').trimEnd('/').toInt()
        backend.close()
        openCard(main, "The forest walk", R.id.storyPreviewFragment)
        // Opens listening by the navigation action with the storyUid argument, not through the
        // preview's Start.
        navController(main).navigate(R.id.go_to_listen_story, android.os.Bundle().apply { putString("storyUid", "story-forest") })
        waitUntil { main.findViewById<View>(R.id.btnRetry)?.visibility == View.VISIBLE }
        // With its file gone and no server, track 0 is in ERROR and Retry is visible.
        assertEquals(AudioManager.DownloadStatus.ERROR, presenter(main).audioManager.getItemStatus(0))

        backend = com.privora.stub.StubBackend(port)
        main.findViewById<View>(R.id.btnRetry).performClick()
        waitUntil { presenter(main).audioManager.getItemStatus(0) == AudioManager.DownloadStatus.IS_READY && main.findViewById<View>(R.id.btnPlayPause).visibility == View.VISIBLE }
    }

    @Test
    fun leavingMidStoryKeepsItInProgressAndItsCardReopensThatTrack() {
        val main = listenToForest()
        main.findViewById<View>(R.id.btnNext).performClick()
        // Next on track one moves to track two, whose question sheet is open when the user leaves.
        waitUntil { question(main)?.view?.isShown == true }
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { destination(main) == R.id.storiesFragment }
        assertEquals(Story.Status.IN_PROGRESS, status("story-forest").status)
        assertEquals(1, status("story-forest").lastListenedStoryItem)
        // The card of an in-progress story opens the listening screen directly, at the track it
        // was left on.
        openCard(main, "The forest walk", R.id.listenStoryFragment)
        waitUntil { "Track two: the owl" in texts(main) }
    }

    @Test
    fun leavingWithinTheQuestionSheetsDelayDoesNotCrash() {
        val main = listenToForest()
        main.findViewById<View>(R.id.btnNext).performClick()
        // Back is pressed right after Next, before the question sheet's delay has passed.
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { destination(main) == R.id.storiesFragment }
        // past the 100 ms after which the sheet would have been shown
        repeat(10) { idle() }
        assertEquals(Story.Status.IN_PROGRESS, status("story-forest").status)
    }
}
