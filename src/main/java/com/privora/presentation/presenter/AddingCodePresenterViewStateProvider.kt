/*
 * Gives Moxy a new BottomSheetViewState to serve as AddingCodePresenter's view state.
 */
package com.privora.presentation.presenter

import app.store.view.BottomSheetViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddingCodePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BottomSheetViewState()

}
