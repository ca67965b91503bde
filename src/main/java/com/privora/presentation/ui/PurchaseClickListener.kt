/*
 * Routes clicks from the purchase screen's two buttons by a numeric type: 0 reloads the story
 * through the presenter, and 1 logs a purchase attempt and starts billing through the presenter's
 * view state.
 */
package com.privora.presentation.ui

import android.view.View

class PurchaseClickListener(
    private val type: Int,
    private val fragmentWithPresenter: PurchaseFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (type) {
            0 -> fragmentWithPresenter.presenter.reloadStory()

            1 -> {
                fragmentWithPresenter.presenter.run {
                    story?.purchaseId?.let {
                        analytics.reportEvent("PURCHASE_ATTEMPT", mapOf("purchase_id" to it))
                    }
                    viewState.launchBillingFlow()
                }
            }

            else -> throw NullPointerException()
        }
    }

}
