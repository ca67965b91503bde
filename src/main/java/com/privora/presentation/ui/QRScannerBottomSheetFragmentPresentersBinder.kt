/*
 * Connects QRScannerBottomSheetFragment to Moxy through one presenter field, named presenter with
 * no tag, of type AddingCodePresenter. Moxy builds the instance through providePresenter, which
 * defers to the fragment's own factory method. bind then writes that instance into the fragment's
 * lateinit field, which must happen before the fragment reads presenter.
 */
package com.privora.presentation.ui

import com.privora.presentation.presenter.AddingCodePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `QRScannerBottomSheetFragment$$PresentersBinder` : PresenterBinder<QRScannerBottomSheetFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in QRScannerBottomSheetFragment>> {
        val presentersList = java.util.ArrayList<PresenterField<in QRScannerBottomSheetFragment>>(1)
        presentersList.add(QRScannerPresenterBinding())
        return presentersList
    }

    class QRScannerPresenterBinding : PresenterField<QRScannerBottomSheetFragment>("presenter", null, AddingCodePresenter::class.java) {


        override fun bind(target: QRScannerBottomSheetFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AddingCodePresenter
        }

        override fun providePresenter(delegateTarget: QRScannerBottomSheetFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

    }

}
