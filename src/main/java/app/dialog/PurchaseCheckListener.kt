/*
 * Reacts to the billing client's purchase-history reply for one product. It flattens the skus of
 * every history record into one list. If the response is OK and the wanted sku is in that list, it
 * tells the fragment the product is already owned. Otherwise it asks the fragment to query that
 * sku's details.
 */
package app.dialog

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.privora.presentation.ui.PurchaseFragment

class PurchaseCheckListener(
    private val fragment: PurchaseFragment,
    private val sku: String
) : PurchaseHistoryResponseListener {
    override fun onPurchaseHistoryResponse(
        responseCode: BillingResult,
        purchases: MutableList<PurchaseHistoryRecord>?
    ) {
        // The sku is already in the purchase history
        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
            && purchases
                .flatMap { it.skus }
                .contains(sku)
        ) {
            fragment.onPurchaseAlreadyOwned(sku)
        } else {
            // A non-OK response or a null list also ends up here, so a failed history lookup leads
            // to a details query instead of an error path.
            fragment.querySkuDetails(sku)
        }
    }
}
