package com.privora.presentation.presenter

import app.store.view.PurchaseViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Provider that hands Moxy a PurchaseViewState for PurchasePresenter.
 */
class `PurchasePresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a fresh PurchaseViewState, so no instance is shared between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = PurchaseViewState()

}
