/*
 * Restores purchased codes through CodeManager. On first view attach it blocks the interface and
 * asks the view to restore purchases. Codes handed to addCodes are then saved in a coroutine on
 * the worker scope. A true result sends the view back, and any other result shows an error with a
 * retry. An empty list reports an empty-restore error without launching any work.
 */
package com.privora.presentation.presenter

import app.ui.presenter.StoryPresenter
import app.store.view.RestorePurchasesView
import com.privora.presentation.delegate.CodeManager
import core.presentation.WorkerManager
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

@InjectViewState
class RestorePurchasesPresenter : StoryPresenter<RestorePurchasesView>() {

    /**
     * The injected worker is tagged with this presenter's name, and its scope runs the restore
     * coroutine.
     */
    private val worker: WorkerManager by inject { parametersOf("RestorePurchasesPresenter") }
    private val codeManager: CodeManager by inject()

    fun addCodes(codes: List<String>) {
        if (codes.isNotEmpty()) {
            worker.scope.launch {
                viewState.blockInterface(true, true)

                val result = codeManager.addRestoredCodesFromPurchases(codes)

                viewState.blockInterface(false)

                // Only an explicit true counts as success; a false or null model falls through to
                // the error branches.
                if (result.getModel() == true) {
                    viewState.goBack()
                } else {
                    val exception = result.error
                    if (exception != null) {
                        // Retry calls addCodes again with the same list, so the whole restore
                        // repeats.
                        viewState.showError(exception, { addCodes(codes) }, { reloadStory() })
                    } else {
                        viewState.errorGetStories { addCodes(codes) }
                    }
                }
            }
        } else {
            viewState.errorEmptyRestoredList()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.blockInterface(true, true)
        viewState.restorePurchases()
    }
}
