/*
 * Passes a purchase-history reply straight to RestorePurchasesFragment.forwardBillingResult. The
 * BillingResult is passed unchanged, and the skus of all records are flattened into one list. A
 * null history becomes an empty list, so the fragment always gets a non-null list.
 */
package app.dialog

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.privora.presentation.ui.RestorePurchasesFragment

class RestorePurchasesListener(
    private val fragment: RestorePurchasesFragment
) : PurchaseHistoryResponseListener {
    override fun onPurchaseHistoryResponse(br: BillingResult, purchases: MutableList<PurchaseHistoryRecord>?) {
        RestorePurchasesFragment.forwardBillingResult(
            fragment,
            br,
            purchases?.flatMap { it.skus } ?: emptyList(),
        )
    }
}
