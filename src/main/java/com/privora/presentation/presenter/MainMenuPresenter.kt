/*
 * A settings-view presenter whose only member is an Analytics instance injected through Koin.
 */
package com.privora.presentation.presenter

import app.ui.presenter.BasePresenter
import app.store.view.SettingsView
import com.privora.utilities.Analytics
import moxy.InjectViewState
import org.koin.core.KoinComponent
import org.koin.core.inject

@InjectViewState
class MainMenuPresenter : BasePresenter<SettingsView>(), KoinComponent {
    val analytics: Analytics by inject()
}
