package app.store.view.base

import moxy.MvpView

/**
 * Commands every bottom sheet takes: block the interface while work runs and hide the sheet.
 */
interface BasePopupView : MvpView {
    /**
     * Unlike the screen variant, visible has no default here, so callers always pass both flags.
     */
    fun blockInterface(blocked: Boolean, visible: Boolean)

    fun hideBottomSheet()
}
