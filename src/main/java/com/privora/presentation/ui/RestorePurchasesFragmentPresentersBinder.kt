/*
 * Connects RestorePurchasesFragment to Moxy through one presenter field, named presenter with no
 * tag, of type RestorePurchasesPresenter. providePresenter builds the instance with the fragment's
 * factory method. bind casts it and assigns the overridden lateinit presenter property that the
 * base billing fragment also exposes.
 */
package com.privora.presentation.ui

import com.privora.presentation.presenter.RestorePurchasesPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RestorePurchasesFragment$$PresentersBinder` : PresenterBinder<RestorePurchasesFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in RestorePurchasesFragment>> {
        val presentersList = java.util.ArrayList<PresenterField<in RestorePurchasesFragment>>(1)
        presentersList.add(RestorePresenterBinding())
        return presentersList
    }

    class RestorePresenterBinding : PresenterField<RestorePurchasesFragment>("presenter", null, RestorePurchasesPresenter::class.java) {


        override fun bind(target: RestorePurchasesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RestorePurchasesPresenter
        }

        override fun providePresenter(delegateTarget: RestorePurchasesFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

    }

}
