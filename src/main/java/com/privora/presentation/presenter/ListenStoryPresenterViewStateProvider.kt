package com.privora.presentation.presenter

import app.store.view.QuestionViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Provider that hands Moxy a QuestionViewState for ListenStoryPresenter.
 */
class `ListenStoryPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a fresh QuestionViewState, so no instance is shared between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = QuestionViewState()

}
