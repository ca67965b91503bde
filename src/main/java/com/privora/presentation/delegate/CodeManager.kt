/*
 * Validates user-entered codes and adds codes through an injected interactor, running storage work
 * on the worker's background context. Validation checks format first, then whether stored
 * preferences already hold the code. Plain adds notify the interactor's story reader on success;
 * purchased and restored codes skip validation and notification.
 */
package com.privora.presentation.delegate

import androidx.annotation.StringRes
import app.answers.model.Result
import app.preferences.domain.CodesPreferencesInteractor
import com.privora.R
import com.privora.domain.interactor.AddingCodeInteractor
import core.presentation.WorkerManager
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class CodeManager : KoinComponent {

    private val worker: WorkerManager by inject { parametersOf("CodeManager") }

    private val addingCodeInteractor: AddingCodeInteractor by inject()
    private val getPreferences: CodesPreferencesInteractor by inject()

    enum class CodeError(@StringRes val stringResId: Int) {
        WRONG_CODE(R.string.ERROR_WRONG_CODE),
        CODE_ALREARY_INCLUDED(R.string.ERROR_CODE_ALREADY_INCLUDED)
    }

    suspend fun isCodeIncluded(code: String): Boolean {
        return withContext(worker.backgroundContext) {
            // Only the read runs on the background context; contains runs on the caller's context.
            getPreferences.getPreferences().data.codes
        }.contains(code)
    }

    suspend fun isCodeInvalid(code: String): CodeError? {
        return when {
            // The regex must match the whole string, 4 to 10 letters, digits or underscores:
            // "ab_1" passes, "abc" and "ab-12" fail.
            code.isEmpty() || !"([A-Za-z0-9_]){4,10}".toRegex().matches(code) -> {
                CodeError.WRONG_CODE
            }
            isCodeIncluded(code) -> {
                CodeError.CODE_ALREARY_INCLUDED
            }
            else -> null
        }
    }

    fun stripScheme(url: String): String {
        val schemeSeparator = "privora://"
        return if (url.startsWith(schemeSeparator)) {
            url.substringAfterLast(schemeSeparator)
        } else {
            url
        }
    }

    suspend fun addNewCode(code: String): Result<Boolean> {
        val result = withContext(worker.backgroundContext) {
            addingCodeInteractor.addNewCode(code, false)
        }
        // Notify the listener only when the code was added
        if (result.getModel() == true) {
            addingCodeInteractor.storyReader?.codeAdded()
        }
        return result
    }

    suspend fun addPurchasedCode(code: String) = withContext(worker.backgroundContext) {
        // Unlike addNewCode, this passes reversed = true and never calls codeAdded.
        addingCodeInteractor.addNewCode(code, reversed = true)
    }

    suspend fun addRestoredCodesFromPurchases(codes: List<String>) = withContext(worker.backgroundContext) {
        addingCodeInteractor.addRestoredCodesFromPurchases(codes)
    }
}
