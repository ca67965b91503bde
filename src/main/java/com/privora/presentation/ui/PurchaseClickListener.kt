package com.privora.presentation.ui

import android.view.View

class PurchaseClickListener(
    private val type: Int,
    private val fragmentWithPresenter: PurchaseFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (type) {
            0 -> fragmentWithPresenter.presenter.onCloseClicked()

            1 -> {
                fragmentWithPresenter.presenter.run {
                    story?.purchaseId?.let {
                        analytics.reportActivationInfo("PURCHASE_ATTEMPT", it)
                    }
                    viewState.launchBillingFlow()
                }
            }

            else -> throw NullPointerException()
        }
    }

}
