package com.privora.presentation.ui

import com.privora.presentation.presenter.AnswersPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder listing the single presenter field of AnswersFragment for creation and injection.
 */
class `AnswersFragment$$PresentersBinder` : PresenterBinder<AnswersFragment>() {
    /**
     * Capacity 1 matches the single presenter field listed.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in AnswersFragment>> {
        val presentersList = java.util.ArrayList<PresenterField<in AnswersFragment>>(1)
        presentersList.add(PresenterBinding())
        return presentersList
    }

    /**
     * Field "presenter" with no tag, created as AnswersPresenter.
     */
    class PresenterBinding : PresenterField<AnswersFragment>("presenter", null, AnswersPresenter::class.java) {

        /**
         * Assigns the presenter to the fragment's field; anything other than an AnswersPresenter
         * makes the cast throw.
         */
        override fun bind(target: AnswersFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AnswersPresenter
        }

        /**
         * Delegates to the fragment's own provider, so presenter creation stays in the fragment.
         */
        override fun providePresenter(delegateTarget: AnswersFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
