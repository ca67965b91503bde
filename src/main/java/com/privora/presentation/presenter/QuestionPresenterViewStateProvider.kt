package com.privora.presentation.presenter

import app.store.view.QuestionBottomSheetViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Provider that hands Moxy a QuestionBottomSheetViewState for QuestionPresenter.
 */
class `QuestionPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a fresh QuestionBottomSheetViewState, so no instance is shared between
     * separate calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = QuestionBottomSheetViewState()

}
