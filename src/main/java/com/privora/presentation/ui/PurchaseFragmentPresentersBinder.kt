/*
 * Lets Moxy create and fill PurchaseFragment's presenter. getPresenterFields describes the single
 * field named "presenter", with no tag and the PurchasePresenter class. providePresenter builds
 * the instance through the fragment's createPresenter, and bind stores it back into the lateinit
 * field.
 */
package com.privora.presentation.ui

import com.privora.presentation.presenter.PurchasePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `PurchaseFragment$$PresentersBinder` : PresenterBinder<PurchaseFragment>() {
    override fun getPresenterFields(): List<PresenterField<in PurchaseFragment>> {
        val presenterBinds = ArrayList<PresenterField<in PurchaseFragment>>(1)
        presenterBinds.add(PresenterFieldBinder())
        return presenterBinds
    }

    inner class PresenterFieldBinder :
        PresenterField<PurchaseFragment>(
            "presenter",
            null,
            PurchasePresenter::class.java
        ) {
        override fun bind(target: PurchaseFragment, presenter: MvpPresenter<*>) {
            // The cast means only a PurchasePresenter can be bound here; any other presenter type
            // would throw ClassCastException.
            target.presenter = presenter as PurchasePresenter
        }

        override fun providePresenter(delegateProvider: PurchaseFragment): MvpPresenter<*> {
            return delegateProvider.createPresenter()
        }

    }
}
