package com.privora.presentation.presenter

import android.graphics.Color
import com.privora.domain.interactor.StoryInteractor
import com.privora.domain.model.Story
import app.ui.presenter.StoryPresenter
import com.privora.presentation.delegate.CodeManager
import com.privora.presentation.view.StoryView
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
) : StoryPresenter<StoryView>() {

    /**
     * Koin passes the presenter name as a parameter when the worker is resolved.
     */
    private val worker: WorkerManager by inject { parametersOf("PurchasePresenter") }
    private val analytics: Analytics by inject()
    private val storyInteractor: StoryInteractor by inject()
    private val codeManager: CodeManager by inject()

    private var story: Story? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        //запрашиваем сюжет
        worker.scope.launch {
            // The fetch runs on the IO context; the result is read back on the scope's own
            // context, where the view is updated.
            story = withContext(worker.ioContext) { storyInteractor.fetchStory(storyUid) }

            //показываем сюжет
            story?.let {
                viewState.apply {
                    // Color.parseColor throws IllegalArgumentException if backgroundColor is not a
                    // valid colour string.
                    setBackgroundColor(Color.parseColor(it.backgroundColor))
                    setStoryInfo(it)
                }
            }

            //показываем информацию об оплаченном сюжете
            showPurchaseInfo()
        }
    }

    /**
     * Does nothing while story is still null, so before the fetch finishes no error is shown
     * either.
     */
    fun showPurchaseInfo() {
        story?.let {
            val purchaseId = it.purchaseId

            if (purchaseId != null) {
                viewState.apply {
                    // The interface stays blocked here; nothing in this class unblocks it after
                    // loadPurchaseInfo.
                    blockInterface(true)
                    loadPurchaseInfo(purchaseId)
                }
            } else {
                viewState.showPurchaseIdError()
            }
        }
    }

    fun addCode(code: String) {
        worker.scope.launch {
            // The second argument is passed only for the code request; unblocking below uses the
            // one-argument form.
            viewState.blockInterface(true, true)

            val response = codeManager.addPurchasedCode(code)

            // Unblocks before the result is checked, so both success and error paths leave the
            // interface usable.
            viewState.blockInterface(false)

            if (response.success) {
                viewState.goBack()
            } else {
                val responseBody = response.error

                if (responseBody != null) {
                    // Retrying calls addCode again with the same code, which blocks the interface
                    // anew.
                    viewState.showApiError(responseBody, { addCode(code) }, { reloadView() })
                } else {
                    viewState.showStoriesLoadError { addCode(code) }
                }
            }
        }
    }

}
