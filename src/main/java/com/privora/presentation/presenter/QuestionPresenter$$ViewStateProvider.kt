package com.privora.presentation.presenter

import app.store.view.BottomSheetViewState2
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Provider that hands Moxy a BottomSheetViewState2 for QuestionPresenter.
 */
class `QuestionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BottomSheetViewState2()

}
