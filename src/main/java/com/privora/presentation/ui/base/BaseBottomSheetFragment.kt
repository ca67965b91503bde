/*
 * Base for MVP fragments placed in a view whose CoordinatorLayout params carry a
 * BottomSheetBehavior. onViewCreated finds that behavior on the parent view and attaches a
 * callback. The show, collapse and hide methods only set the behavior's state, and the callback
 * reacts: collapsing drops the keyboard, and hiding drops it and removes the fragment. Error
 * helpers open a dialog whose positive button calls the onAlertDismissed hook.
 */
package com.privora.presentation.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.common.di.inject.context.KoinHolder
import app.dialog.DialogHelper
import app.store.view.base.BasePopupView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.privora.R
import com.privora.domain.ApiException
import com.privora.presentation.ui.MainNavigateActivity
import moxy.MvpAppCompatFragment

abstract class BaseBottomSheetFragment : MvpAppCompatFragment(), BasePopupView {

    /**
     * Stays null until onViewCreated finds a bottom-sheet parent, and while it is null every state
     * setter does nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(view: View, state: Int) {
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                hideKeyboard(this@BaseBottomSheetFragment)

                // Hiding the sheet ends the fragment: it is removed from its fragment manager, so
                // reopening the sheet needs the fragment to be added again.
                requireFragmentManager().beginTransaction().remove(this@BaseBottomSheetFragment).commit()
            } else {
                if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    hideKeyboard(this@BaseBottomSheetFragment)
                }
            }
        }

        override fun onSlide(view: View, offset: Float) {}
    }

    fun showError(e: ApiException) {
        showAlertDialog(
            if (e.code != -1) {
                getString(R.string.ERROR_UNKNOWN, e.message ?: "")
            } else {
                getString(R.string.ERROR_NETWORK)
            }
        )
    }

    fun showErrorCode(errId: Int) {
        showAlertDialog(getString(errId))
    }

    protected open fun onAlertDismissed() {}

    protected fun showAlertDialog(s: String) {
        DialogHelper.showDialog(requireContext(), message = s, positiveAction = { onAlertDismissed() })
    }

    protected fun setBottomSheetState(state: Int) {
        bottomSheetBehavior?.state = state
    }

    override fun hideBottomSheet() {
        setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
    }

    fun showBottomSheetCollapsed() {
        setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun showBottomSheet() {
        setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Casts the host activity, so the host must be a MainNavigateActivity.
     */
    override fun blockInterface(isNeedToShow: Boolean, animate: Boolean) {
        with((requireActivity() as MainNavigateActivity)) {
            showLoadingFragment(isNeedToShow, animate)
        }
    }

    /** Opens the sheet that this fragment was placed in. */
    protected fun setupBottomSheet() {
        showBottomSheet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback so the behavior stops calling into this fragment once its view is
        // gone.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The behavior is taken only from a direct parent that is a ViewGroup with
        // CoordinatorLayout params holding a BottomSheetBehavior. In any other case the field
        // keeps its earlier value.
        this.view?.parent?.let { viewParent ->
            if (viewParent is ViewGroup) {
                (viewParent.layoutParams as? CoordinatorLayout.LayoutParams)?.let { params ->
                    (params.behavior as? BottomSheetBehavior<View>)?.let {
                        bottomSheetBehavior = it
                    }
                }
            }
        }
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
    }

    companion object {
        fun hideKeyboard(fragment: BaseBottomSheetFragment) {
            val activity = fragment.activity
            if (activity != null) {
                var view = activity.currentFocus
                if (view != null) {
                    KoinHolder.hideKeyboard(view)
                    view.clearFocus()
                }
            }
        }
    }
}
