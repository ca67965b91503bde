/*
 * Loads one story and its saved answers once the first view attaches, then shows them on the view.
 * The story is fetched first, and its restart label is sent as the interface locale. Next the
 * answers are fetched and matched to the track questions by index. Both loads run on the worker's
 * background context, and the results are kept in fields so each later attach can re-show them
 * through showStory. Restart sets the story's status back to NEW and then opens the story preview.
 */
package com.privora.presentation.presenter

import android.graphics.Color
import com.privora.data.repository.AnswersRepositoryImpl
import app.scope.handle.AnswersProvider
import app.scope.handle.StoryRepositoryHandle
import com.privora.domain.model.Story
import app.ui.presenter.StoryPresenter
import app.store.view.StoryView
import com.privora.utilities.Analytics
import core.presentation.WorkerManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

@InjectViewState
class AnswersPresenter(private val storyUid: String) : StoryPresenter<StoryView>() {
    /**
     * These stay null until the first load finishes, so an attach before then shows nothing.
     */
    private var story: Story? = null
    private var answerTexts: Map<Int, String>? = null
    private var answerPairs: List<Pair<String, String>>? = null

    private val worker: WorkerManager by inject { parametersOf("AnswersPresenter") }
    private val analytics: Analytics by inject()

    private val storyInteractor: StoryRepositoryHandle by inject()
    private val answersInteractor: AnswersProvider by inject()

    override fun attachView(view: StoryView?) {
        super.attachView(view)
        showStory()
    }

    private fun showStory() {
        story?.apply {
            // Color.parseColor throws IllegalArgumentException if backgroundColor is not a colour
            // string it can parse.
            viewState.setBackgroundColor(Color.parseColor(backgroundColor))
            viewState.setStoryInfo(this)
            answerPairs?.let {
                viewState.setAnswers(textNoAnswerLabel, it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (answersInteractor.repository as AnswersRepositoryImpl).answers = null
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        worker.scope.launch {
            story = withContext(worker.backgroundContext) { storyInteractor.repository.getStory(storyUid) }
            // The story can still be null here, so the locale call may receive null.
            viewState.setInterfaceLocale(story?.textRestartButton)

            val answersData = withContext(worker.backgroundContext) {
                (answersInteractor.repository as AnswersRepositoryImpl).getAnswers(storyUid)
            }
            answerTexts = answersData?.answers

            // Pairs every titled track with the answer stored under its index
            story?.tracksInfo?.let { tracks ->
                val titles = tracks.map { it.question }
                answerTexts?.let { texts ->
                    val pairs = ArrayList<Pair<String, String>>()
                    // Track indices are the answer map's keys. For questions ["A", null, "C"] and
                    // answers {0:"x"}, the result is [("A","x"), ("C","")].
                    for (i in titles.indices) {
                        if (titles[i] != null) {
                            pairs.add(Pair(titles[i]!!, texts[i] ?: ""))
                        }
                    }
                    answerPairs = pairs
                }
            }

            showStory()
        }
    }

    fun onRestartClicked() {
        worker.scope.launch {
            withContext(worker.backgroundContext) {
                storyInteractor.repository.updateStatus(storyUid, Story.Status.NEW)
            }
            // The preview opens only after the status write has finished.
            viewState.openStoryPreview(storyUid)
        }
    }
}
