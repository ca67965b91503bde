/*
 * Connects QuestionBottomSheetFragment to Moxy through one presenter field, named presenter with
 * no tag, of type QuestionPresenter. providePresenter builds the instance through the fragment's
 * own factory method. bind casts it and stores it in the fragment's lateinit field before the
 * fragment uses presenter.
 */
package com.privora.presentation.ui

import com.privora.presentation.presenter.QuestionPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `QuestionBottomSheetFragment$$PresentersBinder` : PresenterBinder<QuestionBottomSheetFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in QuestionBottomSheetFragment>> {
        val presentersList = java.util.ArrayList<PresenterField<in QuestionBottomSheetFragment>>(1)
        presentersList.add(QuestionPresenterBinding())
        return presentersList
    }

    class QuestionPresenterBinding : PresenterField<QuestionBottomSheetFragment>("presenter", null, QuestionPresenter::class.java) {


        override fun bind(target: QuestionBottomSheetFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as QuestionPresenter
        }

        override fun providePresenter(delegateTarget: QuestionBottomSheetFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

    }

}
