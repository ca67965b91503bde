/*
 * Presenter for a categories screen that opens the right screen for a tapped story, lists
 * categories and shows onboarding on first launch. On each attach it checks stored codes on the
 * worker's background context. With codes it loads cached categories; without them it pushes an
 * empty list. On first attach it registers with the code-adding interactor, so a new code reloads
 * the list, and onDestroy unregisters it and cancels the worker job.
 */
package com.privora.presentation.presenter

import com.privora.data.repository.CategoryRepositoryImpl
import com.privora.data.repository.PreferencesRepositoryImpl
import app.answers.model.Category
import app.preferences.domain.CodesPreferencesInteractor
import app.scope.handle.ReaderHandle
import app.scope.handle.WriterHandle
import app.scope.port.StoryReader
import com.privora.domain.interactor.AddingCodeInteractor
import com.privora.domain.model.Story
import app.ui.presenter.StoryPresenter
import app.store.view.CategoriesView
import com.privora.utilities.Analytics
import core.presentation.WorkerManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

@InjectViewState
class StoriesPresenter : StoryPresenter<CategoriesView>(), StoryReader {
    private val worker: WorkerManager by inject { parametersOf("StoriesPresenter") }
    private val analytics: Analytics by inject()
    private val categoryInteractor: ReaderHandle by inject()
    private val addingCodeInteractor: AddingCodeInteractor by inject()
    private val preferences: WriterHandle by inject()
    private val getPreferences: CodesPreferencesInteractor by inject()

    private var cachedStories: List<Category>? = null

    /**
     * Purchase items go straight to the purchase screen and send no analytics; other types report
     * an event, then branch on status, and any status besides the three listed does nothing.
     */
    fun openStory(item: Story) {
        when (item.type) {
            Story.Type.PURCHASE -> viewState.openPurchase(item.uid)
            else -> {
                analytics.reportEvent("OPEN_PRIVORA", analytics.storyParams(item))
                when (item.status) {
                    Story.Status.NEW -> viewState.openStoryPreview(item.uid)
                    Story.Status.IN_PROGRESS -> viewState.openListenStory(item.uid)
                    Story.Status.FINISHED -> viewState.openAnswers(item.uid)
                    else -> {}
                }
            }
        }
    }

    override fun attachView(view: CategoriesView) {
        super.attachView(view)
        worker.scope.launch {
            // With no codes the view still gets an update, an empty list, so it never keeps
            // showing an older list.
            if (isHaveCodes()) setCachedStories() else {
                cachedStories = listOf()
                showCachedStories()
            }
        }
    }

    private suspend fun setCachedStories() {
        // Drop undefined stories, then categories left without stories
        cachedStories = withContext(worker.backgroundContext) {
            (categoryInteractor.reader as CategoryRepositoryImpl).getCategoriesCached()
        }.map {
            // The inner it shadows the category, and copy keeps every other category field, so a
            // category whose only stories are UNDEFINED ends up empty and is removed next.
            it.copy(stories = it.stories.filter { it.type != Story.Type.UNDEFINED })
        }
            .filter { it.stories.isNotEmpty() }

        // The list was assigned just above and is never null here, so the view is always updated.
        cachedStories?.let {
            viewState.setCategories(it)
        }
    }

    private fun showCachedStories() {
        cachedStories?.let {
            viewState.setCategories(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        addingCodeInteractor.storyReader = null
        worker.job.cancel()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // A missing key reads as false, so a fresh install counts as a first launch; writing true
        // right after opening onboarding means it shows only once.
        val thisLaunchIsFirst = !(preferences.writer as PreferencesRepositoryImpl).preferencesCache
            .preferences.getBoolean("is_onboarding_showed", false)

        if (thisLaunchIsFirst) {
            viewState.openOnboarding()
            val editor = (preferences.writer as PreferencesRepositoryImpl).preferencesCache
                .preferences.edit()
            editor.putBoolean("is_onboarding_showed", true)
            editor.apply()
        }

        // The interactor keeps this reference until onDestroy clears it, so codeAdded can only
        // arrive in between.
        addingCodeInteractor.storyReader = this
    }

    private suspend fun isHaveCodes(): Boolean {
        val storedPreferences = withContext(worker.backgroundContext) {
            (getPreferences.repository as sys.data.PreferencesRepositoryImpl).getPreferences().data
        }

        return storedPreferences.codes.isNotEmpty()
    }

    /**
     * Each added code reloads and re-filters the cached categories on the worker scope.
     */
    override fun codeAdded() {
        worker.scope.launch {
            setCachedStories()
        }
    }
}
