package com.privora.presentation.presenter

import app.store.view.SplashViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Provider that hands Moxy a SplashViewState for SplashPresenter.
 */
class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a fresh SplashViewState, so no instance is shared between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = SplashViewState()

}
