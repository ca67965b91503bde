package app.store.view.base

import moxy.MvpView

/**
 * Commands every full screen takes: block the interface while work runs, show an error, go back.
 */
interface BaseScreenView : MvpView {
    fun blockInterface(blocked: Boolean, visible: Boolean = false)

    /**
     * Both callbacks default to null, so an error can be shown with no retry or cancel action.
     */
    fun showError(errId: Int, onTryAgain: (() -> Unit)? = null, onCancel: (() -> Unit)? = null)

    fun goBack()
}
