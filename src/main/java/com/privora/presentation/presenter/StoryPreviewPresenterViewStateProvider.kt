package com.privora.presentation.presenter

import app.store.view.StoryPreviewViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Provider that hands Moxy a StoryPreviewViewState for StoryPreviewPresenter.
 */
class `StoryPreviewPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a fresh StoryPreviewViewState, so no instance is shared between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = StoryPreviewViewState()

}
