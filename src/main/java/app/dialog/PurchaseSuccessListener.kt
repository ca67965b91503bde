/*
 * Handles the result of consuming a purchase. On an OK response it sends the selected sku's price
 * to three places: the presenter, the fragment's purchase logger and YandexMetrica as revenue. It
 * then passes the purchase's first sku to the presenter's addCode. Any other response code does
 * nothing.
 */
package app.dialog

import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.privora.presentation.ui.PurchaseFragment
import com.yandex.metrica.Revenue
import com.yandex.metrica.YandexMetrica
import java.math.BigDecimal
import java.util.Currency

class PurchaseSuccessListener(
    private val fragment: PurchaseFragment,
    private val purchase: Purchase
) : ConsumeResponseListener {
    override fun onConsumeResponse(
        responseCode: BillingResult,
        purchaseToken: String
    ) {
        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
            // When no sku is selected, all three price reports are skipped, but addCode below
            // still runs.
            fragment.selectedSku?.also {
                val price = it.price
                fragment.presenter.logPurchase(price)
                // Price in micros converted to currency units
                fragment.purchaseLogger.logPurchase(
                    BigDecimal(it.priceAmountMicros / 1E06),
                    Currency.getInstance(it.priceCurrencyCode),
                    Bundle().apply {
                        putCharSequence("fb_content_id", it.sku)
                    }
                )
                // Revenue takes the raw micros value, so 1990000 micros here matches the 1.99
                // logged above.
                val revenue = Revenue.newBuilderWithMicros(it.priceAmountMicros, Currency.getInstance(it.priceCurrencyCode))
                    .withProductID(it.sku)
                    .build()
                YandexMetrica.reportRevenue(revenue)
            }
            // Only the first sku is used. The list must hold at least one entry, or indexing it
            // throws.
            val cofeSku = purchase.skus[0]
            fragment.presenter.addCode(cofeSku)
        }
    }
}
