package com.privora.presentation.presenter

import app.store.view.SettingsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Provider that hands Moxy a SettingsViewState for MainMenuPresenter.
 */
class `MainMenuPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a fresh SettingsViewState, so no instance is shared between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = SettingsViewState()

}
