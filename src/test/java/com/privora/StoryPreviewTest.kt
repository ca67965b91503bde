/*
 * Tests the story preview screen: the counts and texts of a default story, the cover and audio
 * refresh of a subscribed story, the need-new-audios flag set when the backend's data changes, and
 * the download error when the backend is closed. Track files are checked on disk through track().
 * Stored rows are read and written through the Room DAO, reached from the repository's cache.
 */
package com.privora

import android.view.View
import app.scope.handle.StoryRepositoryHandle
import com.privora.cache.StoryCacheImpl
import com.privora.data.repository.StoryRepositoryImpl
import h.a.data.dao.StoryDaoImpl
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StoryPreviewTest : AppTestSupport() {

    /**
     * track("story-forest", 0) names privora_story-forest_0.mp3 in the app's files directory.
     */
    private fun track(uid: String, index: Int) = File(RuntimeEnvironment.getApplication().filesDir, "privora_${uid}_$index.mp3")

    /**
     * The casts fail if the repository's first data store is wired to another cache or DAO.
     */
    private fun storyDao() = ((koin<StoryRepositoryHandle>().repository as StoryRepositoryImpl).dataStores.first.cache as StoryCacheImpl)
        .db.storyDao() as StoryDaoImpl

    @Test
    fun defaultStoryShowsItsCountsAndStartDownloadsTheFirstTracksThenOpensListening() {
        val main = storiesScreen()
        openCard(main, "The forest walk", R.id.storyPreviewFragment)
        waitUntil { findText(main.window.decorView, "A walk among old trees") != null }
        assertTrue(texts(main).containsAll(listOf("The forest walk", "5", "minutes", "3", "tasks",
            "Three short tracks and one question on the way.", "Start")))
        assertFalse(main.findViewById<View>(R.id.imgSubscribedLogo).isShown)

        clickText(main, "Start")
        waitUntil { destination(main) == R.id.listenStoryFragment }
        for (index in 0..2) {
            // Index 0 maps to /audio/forest_1.mp3, and the file must hold exactly the body
            // StubBackend serves for that path: "ID3 placeholder audio " plus the path.
            assertArrayEquals("ID3 placeholder audio /audio/forest_${index + 1}.mp3".toByteArray(), track("story-forest", index).readBytes())
        }
    }

    @Test
    fun subscribedStoryShowsItsCoverAndNewAudiosReplaceTheOldFiles() {
        val main = storiesScreen()
        background {
            val dao = storyDao()
            // Writes the stored row back with isNeedUpdateAudios set, so opening the preview must
            // refresh the story's audio.
            dao.__insertionAdapterOfStoryCached.insert(dao.getStoryByUid("story-night")!!.copy(isNeedUpdateAudios = true))
        }
        // An old file that the refresh is expected to delete.
        track("story-night", 0).writeText("old audio")
        openCard(main, "The night sky", R.id.storyPreviewFragment)
        waitUntil { main.findViewById<View>(R.id.imgSubscribedLogo).isShown }
        assertFalse(main.findViewById<View>(R.id.layoutDefaultType).isShown)
        // Both the deleted file and the cleared flag are required.
        waitUntil { !track("story-night", 0).exists() && !background { storyDao().getStoryByUid("story-night")!!.isNeedUpdateAudios } }
    }

    @Test
    fun aStoryUpdatedOnTheBackendIsFlaggedForNewAudiosAndKeepsItsProgress() {
        storiesScreen()
        val repository = koin<StoryRepositoryHandle>().repository as StoryRepositoryImpl
        background {
            // The assertion below expects lastListenedStoryItem to be 2, the position set here
            // before updateStatus.
            repository.position = 2
            repository.updateStatus("story-forest", com.privora.domain.model.Story.Status.IN_PROGRESS)
        }
        val port = backend.url().substringAfterLast(':').trimEnd('/').toInt()
        backend.close()
        val updated = File.createTempFile("backend-data", ".json").apply {
            // A temporary copy of the data with one quoted value changed, served by the restarted
            // backend.
            writeText(com.privora.stub.StubBackend.DATA.toFile().readText().replace("\"2026-11-01\"", "\"2026-12-01\""))
        }
        backend = com.privora.stub.StubBackend(port, updated.toPath())
        // Fetches the categories again from the changed data.
        background { koin<app.scope.handle.ReaderHandle>().reader.getCategories() }

        val forest = background { storyDao().getStoryByUid("story-forest")!! }
        assertTrue(forest.isNeedUpdateAudios)
        assertEquals("IN_PROGRESS", forest.status)
        assertEquals(2, forest.lastListenedStoryItem)
        // The unchanged story is not flagged.
        assertFalse(background { storyDao().getStoryByUid("story-night")!!.isNeedUpdateAudios })
    }

    @Test
    fun withTheBackendDownStartEndsInTheDownloadError() {
        val main = storiesScreen()
        openCard(main, "The forest walk", R.id.storyPreviewFragment)
        // The backend is closed after the preview opens and before Start, so the track downloads
        // fail.
        backend.close()
        clickText(main, "Start")
        waitUntil { destination(main) == R.id.listenStoryFragment }
        waitUntil { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.let {
            org.robolectric.Shadows.shadowOf(it).message.toString() } == main.getString(R.string.ERROR_DOWNLOADING_FILE) }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btnRetry).visibility)
    }
}
