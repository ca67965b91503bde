package com.privora.presentation.presenter

import app.store.view.CategoriesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Provider that hands Moxy a CategoriesViewState for StoriesPresenter.
 */
class `StoriesPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a fresh CategoriesViewState, so no instance is shared between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = CategoriesViewState()

}
