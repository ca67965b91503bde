/*
 * Presenter for one story, identified by storyUid: on first attach it loads the story on a
 * background context, shows it in the view and, if the story is flagged, deletes its stored audios
 * and clears the flag. It registers itself with the audio manager while alive and unregisters on
 * destroy. Download callbacks act only when their uid matches this story.
 */
package com.privora.presentation.presenter

import android.graphics.Color
import app.nav.StoryNavigation
import app.ui.presenter.StoryPresenter
import app.store.view.StoryPreviewView
import app.scope.handle.StoryRepositoryHandle
import com.privora.domain.model.Story
import com.privora.presentation.delegate.AudioManager
import core.presentation.WorkerManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

@InjectViewState
class StoryPreviewPresenter(
    val storyUid: String
) : StoryPresenter<StoryPreviewView>(), StoryNavigation {

    var story: Story? = null

    private val worker: WorkerManager by inject { parametersOf("StoryPreviewPresenter") }
    val audioManager: AudioManager by inject()
    private val storyInteractor: StoryRepositoryHandle by inject()

    override fun attachView(view: StoryPreviewView?) {
        super.attachView(view)

        // Re-renders the cached story on every attach, so a recreated view is filled at once;
        // before loading finishes this does nothing.
        updateView()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        audioManager.previewPresenter = this

        worker.scope.launch {
            story = withContext(worker.backgroundContext) {
                storyInteractor.repository.getStory(storyUid)
            }
            // Shows the story before audio cleanup starts, so the view does not wait for
            // deletions.
            updateView()
            checkRemovingAllAudios()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        audioManager.previewPresenter = null
    }

    fun updateView() {
        val story = story ?: return
        // Color.parseColor throws IllegalArgumentException if backgroundColor is not a recognised
        // color string such as "#FF0000".
        viewState.setBackgroundColor(Color.parseColor(story.backgroundColor))
        viewState.showStory(story)
    }

    // Removes the story's stored audios and then clears its update flag
    suspend fun checkRemovingAllAudios() {
        // The two steps run in order, so if removal throws, the reset is skipped and the flag
        // stays set.
        story?.let { story ->
            if (story.isNeedUpdateAudios) {
                withContext(worker.backgroundContext) {
                    audioManager.removeStoryAudios(storyUid, story.tracksCount)
                }
                withContext(worker.backgroundContext) {
                    storyInteractor.repository.resetNeedUpdateAudios(storyUid)
                }
            }
        }
    }

    override fun allFilesDownloaded(uid: String) {
        worker.scope.launch {
            // Events for other stories are ignored.
            if (storyUid != uid) return@launch

            viewState.showAllFilesDownloaded(storyUid)
        }
    }

    override fun someFilesIsDownloading(uid: String) {
        worker.scope.launch {
            if (storyUid != uid) return@launch

            viewState.blockInterface(true)
        }
    }
}
