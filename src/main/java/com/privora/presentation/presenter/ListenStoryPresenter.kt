/*
 * Presents a story one track at a time and coordinates the story repository, the answers
 * repository and the audio manager with a Moxy view. The current track index is always read from
 * storyInteractor.count, while selectTrack writes the repository position. On first attach the
 * story is loaded off the main thread, the view is configured and the audio manager is given every
 * track URL before downloads start. Download callbacks from the audio manager re-run
 * updatePlayback for the visible track only. Finishing the last track records answers, marks the
 * story finished and opens the answers screen; destroy saves answers and clears the shared
 * repository state.
 */
package com.privora.presentation.presenter

import android.graphics.Color
import com.privora.R
import com.privora.data.repository.AnswersRepositoryImpl
import com.privora.data.repository.StoryRepositoryImpl
import app.scope.handle.AnswersProvider
import app.scope.handle.StoryRepositoryHandle
import app.scope.port.StoryWriter
import com.privora.domain.model.Story
import app.nav.Navigator
import app.nav.Router
import com.privora.presentation.delegate.AudioManager
import app.ui.presenter.StoryPresenter
import app.store.view.QuestionView
import com.privora.utilities.Analytics
import com.yandex.metrica.YandexMetrica
import core.presentation.WorkerManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

@InjectViewState
class ListenStoryPresenter(val storyUid: String) : StoryPresenter<QuestionView>(), StoryWriter, Navigator, Router {

    private val worker: WorkerManager by inject { parametersOf("ListenStoryPresenter") }
    val analytics: Analytics by inject()

    val audioManager: AudioManager by inject()
    private val storyInteractor: StoryRepositoryHandle by inject()
    private val answersInteractor: AnswersProvider by inject()

    /**
     * playAfterChangedAudio decides whether a newly ready track starts by itself: a track after
     * PLAYING or FINISHED autoplays, one after PAUSED stays paused.
     */
    enum class AudioStatus(val isPlaying: Boolean, val playAfterChangedAudio: Boolean) {
        PLAYING(true, true),
        PAUSED(false, false),
        FINISHED(false, true)
    }

    lateinit var story: Story
    var hasAudio = false
    var audioStatus = AudioStatus.PLAYING
    var answerRequired = false
    /**
     * Starts true so the first download error shows a message; showDownloadError then sets it
     * false, and nothing here sets it back.
     */
    var errorShown = true
    val audioIndexes: MutableList<Int> = mutableListOf()
    val currentIndex: Int
        get() = storyInteractor.count

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Registering this presenter with the answers provider and the audio manager comes before
        // the load, so callbacks that arrive during setup reach it.
        answersInteractor.store = this

        audioManager.listenPresenter = this

        worker.scope.launch {
            story = withContext(worker.backgroundContext) { storyInteractor.repository.getStory(storyUid) }
            viewState.setInterfaceLocale(story.textNextButton)

            audioIndexes.clear()
            // Keeps the indexes of tracks that carry a question; for questions on tracks 1 and 3
            // of five, the list is [1, 3].
            audioIndexes.addAll(story.tracksInfo
                .mapIndexed { index, text -> if (text.question != null) index else -1 }
                .filter { it != -1 })

            // The result is not used here; the call runs in the background and is awaited before
            // the view is configured.
            withContext(worker.backgroundContext) { (answersInteractor.repository as AnswersRepositoryImpl).getAnswers(storyUid) }

            viewState.setStoryStatusCount(story.tracksCount)
            viewState.setBackgroundColor(Color.parseColor(story.backgroundColor))

            // Track URLs are handed over before showCurrentTrack, because updatePlayback reads
            // itemsDownloadStatus at currentIndex; a missing URL is passed as an empty string.
            audioManager.setStory(storyUid, story.tracksInfo.map { it.trackUrl.orEmpty() })
            showCurrentTrack(true)
            audioManager.downloadAllItems(storyUid)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // finished is set just before FINISH_PRIVORA is reported, so a completed story does not
        // also report CLOSE_PRIVORA.
        if (!finished) {
            var params = analytics.storyParams(story, audioStatus == AudioStatus.FINISHED)
            // Progress is a percentage of the track count, truncated: track 3 out of 12 tracks
            // gives 25.
            params["privora_progress"] = ((currentIndex.toDouble() / story.tracksCount) * 100).toInt()
            YandexMetrica.reportEvent("CLOSE_PRIVORA", params)
        }
        // Answers are written to the cache before the repository fields are cleared, since
        // clearing sets answers to null.
        worker.scope.launch {
            withContext(worker.backgroundContext) {
                (answersInteractor.repository as AnswersRepositoryImpl).saveToCache()
            }
            audioManager.setPlaying(false)
            (storyInteractor.repository as StoryRepositoryImpl).position = 0
            (storyInteractor.repository as StoryRepositoryImpl).story = null
            (answersInteractor.repository as AnswersRepositoryImpl).answers = null
            answersInteractor.store = null
            audioManager.listenPresenter = null
        }
    }

    /**
     * With force false, only playback is stopped and re-evaluated; the description, question, next
     * button, image and status bar are left as they are.
     */
    fun showCurrentTrack(force: Boolean) {
        if (force) {
            viewState.setTrackDescription(story.tracksInfo[currentIndex].description)

            val questionUrl = story.tracksInfo[currentIndex].question

            if (questionUrl != null) {
                // hasAudio tracks whether the current track has a question; such tracks hide the
                // next button, and other tracks show it only when nextButton is set.
                hasAudio = true
                viewState.showQuestion()
                viewState.hideNextButton()
            } else {
                hasAudio = false
                viewState.hideQuestion()
                answerRequired = story.tracksInfo[currentIndex].nextButton
                if (answerRequired) {
                    viewState.showNextButton()
                } else {
                    viewState.hideNextButton()
                }
            }

            // Falls back to the story cover when the track has no image of its own.
            val imageUrl: String? = story.tracksInfo[currentIndex].imageUrl ?: story.coverImageUrl
            viewState.setStoryImage(imageUrl)
            viewState.setListeningStoryStatus(currentIndex, audioIndexes)
        }

        audioManager.setPlaying(false)
        updatePlayback()
    }

    fun updatePlayback() {
        // Statuses other than the four handled ones leave the view unchanged.
        when (audioManager.itemsDownloadStatus[currentIndex]) {
            AudioManager.DownloadStatus.IN_QUEUE, AudioManager.DownloadStatus.IN_PROGRESS -> {
                viewState.itemIsDownloading()
            }
            AudioManager.DownloadStatus.ERROR -> {
                viewState.setBtnRetry()
                showDownloadError()
            }
            AudioManager.DownloadStatus.IS_READY -> {
                val configured = audioManager.setAudioUrl(storyUid, currentIndex)
                // Playback starts only if the status allows autoplay and setAudioUrl succeeded; if
                // setPlaying(true) fails the status becomes PAUSED, so later tracks do not
                // autoplay.
                if (audioStatus.playAfterChangedAudio && configured) {
                    audioStatus = if (audioManager.setPlaying(true)) AudioStatus.PLAYING else AudioStatus.PAUSED
                }
                viewState.setBtnPlayPauseState(audioStatus.isPlaying)
            }
            else -> {}
        }
    }

    fun showDownloadError() {
        if (errorShown) {
            errorShown = false
            viewState.showError(R.string.ERROR_DOWNLOADING_FILE)
        }
    }

    var finished = false
    fun playNextTrack() {
        YandexMetrica.reportEvent("NEXT_TRACK", analytics.storyParams(story, audioStatus == AudioStatus.FINISHED))

        // The last index is tracksCount - 1; advancing from it finishes the story instead of
        // selecting a track.
        if (currentIndex < story.tracksCount - 1) {
            selectTrack(currentIndex + 1)
            showCurrentTrack(true)
        } else {
            finished = true
            worker.scope.launch {
                //показать результаты
                val answers = answersInteractor.getAnswers()
                val currentStory = story
                val questionsCount = currentStory.tracksInfo.filter { !it.question.isNullOrEmpty() }.size
                val answeredCount = answers.answers.orEmpty().filter { it.value.isNotEmpty() }.size.toDouble()
                var params = analytics.storyParams(story)
                // Only non-empty answers count: 3 answered of 4 questions gives 75.
                params["answers_progress"] = (answeredCount / questionsCount * 100).toInt()
                YandexMetrica.reportEvent("FINISH_PRIVORA", params)
                // The story is marked FINISHED and answers are pushed before openAnswers, so the
                // answers screen opens only after both background calls return.
                withContext(worker.backgroundContext) { storyInteractor.repository.updateStatus(storyUid, Story.Status.FINISHED) }
                withContext(worker.backgroundContext) { (answersInteractor.repository as AnswersRepositoryImpl).pushAnswers() }
                viewState.openAnswers(storyUid)
            }
        }
    }

    fun selectTrack(index: Int) {
        (storyInteractor.repository as StoryRepositoryImpl).position = index

        worker.scope.launch {
            withContext(worker.backgroundContext) {
                // Status becomes NEW when the index is 0 and IN_PROGRESS otherwise; this update
                // runs in the background without being awaited.
                storyInteractor.repository.updateStatus(storyUid, if (currentIndex != 0) Story.Status.IN_PROGRESS else Story.Status.NEW)
            }
        }
    }

    override fun audioItemDownloaded(uid: String, index: Int) {
        worker.scope.launch {
            if (isSameTrack(uid, index))
                updatePlayback()
        }
    }

    override fun downloadingFailed(uid: String, index: Int) {
        worker.scope.launch {
            if (isSameTrack(uid, index)) {
                viewState.setBtnRetry()
                showDownloadError()
            }
        }
    }

    override fun isAudioDownloading(uid: String, index: Int) {
        worker.scope.launch {
            if (isSameTrack(uid, index))
                viewState.itemIsDownloading()
        }
    }

    /**
     * Callbacks for another story, or for a track that is not the visible one, are ignored.
     */
    private fun isSameTrack(uid: String, index: Int) = storyUid == uid && currentIndex == index
}
