/*
 * The menu bottom sheet. Each button click goes through the presenter's view state, which calls
 * the matching open method here once. That method hides the sheet where needed and forwards the
 * choice to the listener given by setMenuClickListener.
 */
package com.privora.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.nav.NavigationCallbacks
import app.store.view.SettingsView
import com.privora.R
import com.privora.presentation.presenter.MainMenuPresenter
import com.privora.presentation.ui.base.BaseBottomSheetFragment
import kotlinx.android.synthetic.main.bottom_sheet_menu.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

/**
 * The menu sheet; each item is handed to the screen that opened the menu.
 */
class MenuBottomSheetFragment : BaseBottomSheetFragment(), SettingsView {

    @InjectPresenter
    lateinit var presenter: MainMenuPresenter

    /**
     * Moxy calls this to build the presenter, which takes no arguments.
     */
    @ProvidePresenter
    fun providePresenter() = MainMenuPresenter()

    /**
     * Held only in this instance. A sheet recreated by the system starts with no listener, and its
     * items then do nothing beyond hiding the sheet.
     */
    private var menuClickListener: NavigationCallbacks? = null

    fun setMenuClickListener(listener: NavigationCallbacks) {
        menuClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        // Clicks call the view state rather than the open methods directly, so they pass through
        // the one-execution command queue before coming back here.
        btnEnterCode.setOnClickListener { presenter.viewState.openEnterCode() }
        btnRestorePurchases.setOnClickListener { presenter.viewState.openRestorePurchases() }
        btnRateApp.setOnClickListener { presenter.viewState.openRateApp() }
        btnPrivacyPolicy.setOnClickListener { presenter.viewState.openPrivacyPolicy() }
    }

    // The enter-code sheet takes this sheet's place, so this one is not hidden first.
    override fun openEnterCode() {
        menuClickListener?.openLibrary()
    }

    override fun openRestorePurchases() {
        hideBottomSheet()
        menuClickListener?.openStory()
    }

    override fun openRateApp() {
        hideBottomSheet()
        menuClickListener?.openProfile()
    }

    override fun openPrivacyPolicy() {
        hideBottomSheet()
        menuClickListener?.openSettings()
    }
}
