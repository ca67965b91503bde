/*
 * Shows a bottom sheet where the user types a code and hands any non-empty entry to
 * AddingCodePresenter, which Moxy creates through createPresenter and injects into the presenter
 * field. The keyboard's done action and the activate button both go through submitCode. The back
 * button asks the presenter to reload the view.
 */
package com.privora.presentation.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.privora.R
import app.dialog.TextChangeWatcher
import app.ui.editor.EditorActionHandler
import com.privora.presentation.presenter.AddingCodePresenter
import com.privora.presentation.ui.base.BaseBottomSheetFragment
import com.privora.presentation.ui.utils.KeyboardEnterCodeUtil
import app.store.view.BottomSheetView
import kotlinx.android.synthetic.main.bottom_sheet_adding_code.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class EnterCodeBottomSheetFragment : BaseBottomSheetFragment(), BottomSheetView {

    @InjectPresenter
    lateinit var presenter: AddingCodePresenter

    @ProvidePresenter
    fun createPresenter(): AddingCodePresenter = AddingCodePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_adding_code, container, false)
        // The container!! assertion makes inflation throw a NullPointerException when the fragment
        // is inflated without a parent container.
        KeyboardEnterCodeUtil(requireActivity(), container!!)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        etCode.addTextChangedListener(TextChangeWatcher {
            // Typed text is centred, and an empty field returns to start alignment.
            etCode.gravity = if (it.isNotEmpty()) {
                Gravity.CENTER
            } else {
                Gravity.START
            }
        })
        // Done plus a single line means the keyboard shows a done key, whose action reaches
        // EditorActionHandler and then submitCode.
        etCode.setImeOptions(EditorInfo.IME_ACTION_DONE)
        etCode.setMaxLines(1)
        etCode.setOnEditorActionListener(EditorActionHandler {
            submitCode(this)
        })

        btnBack.setOnClickListener { presenter.reloadView() }
        btnActivate.setOnClickListener { submitCode(this) }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    companion object {

        /**
         * Takes the fragment explicitly; an empty field is ignored, so the presenter never
         * receives an empty code.
         */
        private fun submitCode(fragment: EnterCodeBottomSheetFragment) {
            fragment.etCode.text.toString().let { code ->
                if (code.isNotEmpty()) {
                    fragment.presenter.onCodeEntered(code)
                }
            }
        }

    }
}
