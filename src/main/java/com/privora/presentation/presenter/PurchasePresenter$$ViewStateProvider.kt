package com.privora.presentation.presenter

import app.store.view.StoryViewState2
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Provider that hands Moxy a StoryViewState2 for PurchasePresenter.
 */
class `PurchasePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = StoryViewState2()

}
