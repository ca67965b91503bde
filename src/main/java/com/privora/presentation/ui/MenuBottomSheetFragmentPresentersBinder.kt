/*
 * Moxy reads getPresenterFields to learn of the fragment's one presenter field. It builds that
 * presenter through the fragment's providePresenter and writes it into the lateinit field with
 * bind.
 */
package com.privora.presentation.ui

import com.privora.presentation.presenter.MainMenuPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder listing the single presenter field of MenuBottomSheetFragment for creation and injection.
 */
class `MenuBottomSheetFragment$$PresentersBinder` : PresenterBinder<MenuBottomSheetFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MenuBottomSheetFragment>> {
        // Capacity 1 matches the single field added.
        val presentersList = java.util.ArrayList<PresenterField<in MenuBottomSheetFragment>>(1)
        presentersList.add(PresenterBinding())
        return presentersList
    }

    /**
     * Field "presenter" with no tag, created as MainMenuPresenter.
     */
    class PresenterBinding : PresenterField<MenuBottomSheetFragment>("presenter", null, MainMenuPresenter::class.java) {

        override fun bind(target: MenuBottomSheetFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another class is passed in.
            target.presenter = presenter as MainMenuPresenter
        }

        override fun providePresenter(delegateTarget: MenuBottomSheetFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
