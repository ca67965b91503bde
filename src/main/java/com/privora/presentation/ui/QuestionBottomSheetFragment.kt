/*
 * Shows a bottom sheet with one question and an answer field, filled by QuestionPresenter through
 * setQuestion, setAnswer and setInterfaceLocale. Typed text goes straight into the answers list
 * held by the presenter's answers interactor, at the position given by the story interactor's
 * count. The save button only moves playback to the next track.
 */
package com.privora.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.TextChangeWatcher
import app.store.view.QuestionBottomSheetView
import com.privora.R
import com.privora.presentation.presenter.ListenStoryPresenter
import com.privora.presentation.presenter.QuestionPresenter
import com.privora.presentation.ui.base.BaseBottomSheetFragment
import com.privora.presentation.ui.utils.KeyboardQuestionUtil
import kotlinx.android.synthetic.main.bottom_sheet_question.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class QuestionBottomSheetFragment : BaseBottomSheetFragment(),
    QuestionBottomSheetView {
    @InjectPresenter
    lateinit var presenter: QuestionPresenter

    @ProvidePresenter
    fun providePresenter() = QuestionPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_question, container, false)
        // container is asserted non-null, so the sheet must be inflated into a parent view; a null
        // container throws here.
        KeyboardQuestionUtil(requireActivity(), container!!)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnSave.setOnClickListener {
            (presenter.answersInteractor.store as? ListenStoryPresenter)?.playNextTrack()
        }
    }

    override fun setQuestion(questionText: String?) {
        tvQuestion.text = questionText
    }

    override fun setAnswer(answer: String?) {
        etAnswer.setText(answer ?: "")
        etAnswer.addTextChangedListener(TextChangeWatcher {
            // Each change rewrites one slot: with getCount returning 2, the text lands at index 2.
            // A null answers list stores nothing, and the index must already exist in the list.
            presenter.answersInteractor.getAnswers().answers?.set(presenter.storyInteractor.getCount(), it)
        })
    }

    override fun setInterfaceLocale(btnSaveText: String?, etHintText: String?) {
        // Null texts from the presenter fall back to the default string resources.
        btnSave.text = btnSaveText ?: getString(R.string.BTN_SAVE)
        etAnswer.hint = etHintText ?: getString(R.string.HINT_ENTER_ANSWER)
    }

}
