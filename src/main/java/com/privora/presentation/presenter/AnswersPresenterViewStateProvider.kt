package com.privora.presentation.presenter

import app.store.view.StoryViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Provider that hands Moxy a StoryViewState for AnswersPresenter.
 */
class `AnswersPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a fresh StoryViewState, so no instance is shared between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = StoryViewState()

}
