package com.privora.presentation.ui

import com.privora.presentation.presenter.StoriesPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder listing the single presenter field of StoriesFragment for creation and injection.
 */
class `StoriesFragment$$PresentersBinder` : PresenterBinder<StoriesFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in StoriesFragment>> {
        val presentersList = java.util.ArrayList<PresenterField<in StoriesFragment>>(1)
        presentersList.add(PresenterBinding())
        return presentersList
    }

    /**
     * Field "presenter" with no tag, created as StoriesPresenter.
     */
    class PresenterBinding : PresenterField<StoriesFragment>("presenter", null, StoriesPresenter::class.java) {

        override fun bind(target: StoriesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as StoriesPresenter
        }

        override fun providePresenter(delegateTarget: StoriesFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
