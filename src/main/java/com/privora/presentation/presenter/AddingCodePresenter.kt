/*
 * Takes a code typed into a bottom sheet, trims it and strips its scheme, then reports, validates
 * and adds it on the worker's coroutine scope. Each dependency is looked up from Koin on first
 * use. The outcome reaches the view as a validation error, an error returned by the add call, or
 * the sheet being hidden on success.
 */
package com.privora.presentation.presenter

import app.ui.presenter.BasePresenter
import app.store.view.BottomSheetView
import app.common.di.inject.context.KoinHolder
import com.privora.presentation.delegate.CodeManager
import com.privora.utilities.Analytics
import core.presentation.WorkerManager
import java.util.Locale
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.parameter.parametersOf

@InjectViewState
class AddingCodePresenter : BasePresenter<BottomSheetView>(), KoinComponent {

    private val worker: WorkerManager by lazy {
        getKoin().get<WorkerManager>(parameters = { parametersOf("AddingCodePresenter") })
    }

    private val codeManager: CodeManager by lazy {
        getKoin().get<CodeManager>()
    }

    private val analytics: Analytics by lazy {
        getKoin().get<Analytics>()
    }

    fun onCodeEntered(value: String) {
        // Empty input returns with no analytics event or view update; whitespace-only input gets
        // past this check.
        if (value.isEmpty()) return

        // The input is trimmed before the scheme is stripped, so the tracked, validated and added
        // code are the same string.
        val newCode = codeManager.stripScheme(value.trim())

        worker.scope.launch {
            analytics.reportEvent(
                "ENTER_CODE",
                mapOf("code" to newCode.lowercase(Locale.getDefault()))
            )

            val validation = codeManager.isCodeInvalid(newCode)

            // A non-null result names the error to show; null lets the code be added.
            if (validation != null) {
                viewState.showErrorCode(validation.stringResId)
            } else {
                viewState.blockInterface(true, true)

                val result = codeManager.addNewCode(newCode)

                // Only an explicit true counts as success; false or null without an error shows
                // the generic WRONG_CODE message.
                if (result.getModel() == true) {
                    analytics.reportEvent(
                        "ENTER_CODE_SUCCESS",
                        mapOf("code" to newCode.lowercase(Locale.getDefault()))
                    )

                    viewState.hideBottomSheet()
                } else if (result.error != null) {
                    viewState.showError(result.error)
                } else {
                    viewState.showErrorCode(CodeManager.CodeError.WRONG_CODE.stringResId)
                }

                // Reached after each of the three outcomes, so the interface blocked above is
                // released.
                viewState.blockInterface(false, false)
            }
        }
    }

    // Dependencies are resolved from the application-wide Koin instance
    override fun getKoin(): Koin = KoinHolder.get()

}
