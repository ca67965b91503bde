/*
 * Loads a story by its uid when the view first attaches, shows its colour and info, then has the
 * view fetch purchase info for the story's purchase id. The story field is shared state:
 * showPurchaseInfo and logPurchase read it, so before the load finishes showPurchaseInfo does
 * nothing. addCode submits a purchased code, then goes back or offers retries.
 */
package com.privora.presentation.presenter

import android.graphics.Color
import app.scope.handle.StoryRepositoryHandle
import com.privora.domain.model.Story
import app.ui.presenter.StoryPresenter
import com.privora.presentation.delegate.CodeManager
import app.store.view.PurchaseView
import com.privora.utilities.Analytics
import core.presentation.WorkerManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

@InjectViewState
class PurchasePresenter(
    private val storyUid: String
) : StoryPresenter<PurchaseView>() {

    private val worker: WorkerManager by inject { parametersOf("PurchasePresenter") }
    val analytics: Analytics by inject()
    private val storyInteractor: StoryRepositoryHandle by inject()
    private val codeManager: CodeManager by inject()

    var story: Story? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        //запрашиваем сюжет
        worker.scope.launch {
            // The repository call runs on the background context; the result is assigned and used
            // back on the scope's context.
            story = withContext(worker.backgroundContext) { storyInteractor.repository.getStory(storyUid) }

            //показываем сюжет
            story?.let {
                viewState.apply {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, ending this coroutine before showPurchaseInfo runs.
                    setBackgroundColor(Color.parseColor(it.backgroundColor))
                    setStoryInfo(it)
                }
            }

            //показываем информацию об оплаченном сюжете
            showPurchaseInfo()
        }
    }

    fun showPurchaseInfo() {
        story?.let {
            val purchaseId = it.purchaseId

            if (purchaseId != null) {
                viewState.apply {
                    // Blocks the interface while the view fetches the purchase for this id.
                    blockInterface(true)
                    getPurchaseInfo(purchaseId)
                }
            } else {
                viewState.errorHaveNotPurchaseId()
            }
        }
    }

    fun addCode(code: String) {
        worker.scope.launch {
            viewState.blockInterface(true, true)

            val response = codeManager.addPurchasedCode(code)

            // The interface is released before the result is checked, on success and failure
            // alike.
            viewState.blockInterface(false)

            // Comparing with true sends both a false and a null model to the error branch.
            if (response.getModel() == true) {
                viewState.goBack()
            } else {
                val responseBody = response.error

                if (responseBody != null) {
                    // Offers two callbacks: retry with the same code, or reload the story.
                    viewState.showError(responseBody, { addCode(code) }, { reloadStory() })
                } else {
                    viewState.errorGetStories { addCode(code) }
                }
            }
        }
    }

    /** Reports the bought story with the price paid for it. */
    fun logPurchase(price: String) {
        // Story is still null if this runs before the load in onFirstViewAttach completes.
        analytics.reportEvent("PURCHASE", analytics.storyParams(story).apply { put("price", price) })
    }
}
