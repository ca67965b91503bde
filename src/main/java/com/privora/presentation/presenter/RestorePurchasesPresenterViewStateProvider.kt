package com.privora.presentation.presenter

import app.store.view.RestorePurchasesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Provider that hands Moxy a RestorePurchasesViewState for RestorePurchasesPresenter.
 */
class `RestorePurchasesPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a fresh RestorePurchasesViewState, so no instance is shared between
     * separate calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = RestorePurchasesViewState()

}
