/*
 * A fragment base that owns one Play Billing client per screen. It also shows billing errors as
 * dialogs. Subclasses call connectBillingClient with their purchase listener and a success
 * callback. A repeated call replaces the client, and onDestroy closes it. Each BillingError entry
 * sets the dialog text and buttons, and onAlertTryAgainClicked is the default retry that
 * subclasses must supply.
 */
package com.privora.presentation.ui.base

import app.dialog.DialogHelper
import app.ui.base.BaseFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.privora.R

abstract class BaseBillingFragment : BaseFragment() {

    lateinit var billingClient: BillingClient
        private set

    /**
     * Each call builds a fresh client; onConnected runs asynchronously, only after setup reports
     * OK.
     */
    fun connectBillingClient(
        purchasesUpdatedListener: PurchasesUpdatedListener,
        onConnected: () -> Unit
    ) {
        // The previous ready client is closed before the field is overwritten, so its connection
        // isn't left open.
        if (::billingClient.isInitialized && billingClient.isReady) {
            billingClient.endConnection()
        }
        billingClient = BillingClient
                .newBuilder(requireContext())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        // A freshly built client isn't ready yet, so this branch starts the connection.
        if (!billingClient.isReady) {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        onConnected()
                    } else {
                        // Any non-OK setup result shows the setup error without a custom retry, so
                        // Try Again calls onAlertTryAgainClicked.
                        showBillingError(BillingError.BILLING_SERVICE_SETUP_ERROR)
                    }
                }

                // Disconnection is ignored here; nothing reconnects automatically.
                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::billingClient.isInitialized && billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    /**
     * The message is the error text plus a formatted code suffix when errorCode is set; for
     * BILLING_SERVICE_SETUP_ERROR the suffix is ERROR_BILLING_CODE formatted with 2.
     */
    fun showBillingError(billingError: BillingError, retryFunc: (() -> Unit)? = null) {
        DialogHelper.showDialog(
                message = "${getString(billingError.messageResId)}${billingError.errorCode?.let {
                    getString(R.string.ERROR_BILLING_CODE, it)
                } ?: ""}",
                context = requireContext(),
                negativeButtonId = if (billingError.closeOnCancel) R.string.ALERT_BTN_CANCEL else null,
                negativeAction = if (billingError.closeOnCancel) ::onAlertCanceled else null,
                positiveButtonId = if (billingError.showTryAgainButton) R.string.ALERT_BTN_TRY_AGAIN else null,
                positiveAction = if (billingError.showTryAgainButton) retryFunc ?: ::onAlertTryAgainClicked
                else if (billingError.closeOnCancel) ::onAlertCanceled else null
        )
    }

    private fun onAlertCanceled() {
        // Cancelling a billing dialog reloads the story through the presenter.
        presenter.reloadStory()
    }

    abstract fun onAlertTryAgainClicked()

    /**
     * Each entry fixes the message, whether Try Again appears, whether Cancel appears and reloads,
     * and an optional numeric code shown to the user.
     */
    enum class BillingError(
            val messageResId: Int,
            val showTryAgainButton: Boolean,
            val closeOnCancel: Boolean,
            val errorCode: Int? = null
    ) {
        BILLING_SERVICE_DISCONNECTED(R.string.ERROR_BILLING_SERVICE_DISCONNECTED, true, true, 1),
        BILLING_SERVICE_SETUP_ERROR(R.string.ERROR_BILLING_SERVICE_SETUP_ERROR, true, true, 2),
        DEVELOPER_ERROR(R.string.ERROR_BILLING_DEVELOPER_ERROR, false, true, 3),
        HAVE_NOT_PURCHASE_ID(R.string.ERROR_BILLING_HAVE_NOT_PURCHASE_ID, false, true, 4),
        HAVE_NOT_PURCHASE_DATA(R.string.ERROR_BILLING_HAVE_NOT_PURCHASE_DATA, true, true, 5),
        CANT_GET_PURCHASE_DATA(R.string.ERROR_BILLING_CANT_GET_PURCHASE_DATA, true, true, 6),
        CANT_GET_PURCHASES(R.string.ERROR_BILLING_CANT_GET_PURCHASES, true, true, 7),
        CANT_GET_STORIES_AFTER_PURCHASE(R.string.ERROR_BILLING_CANT_GET_PROGOOLKAS_AFTER_PURCHASE, true, true, 8),
        CANT_GET_STORIES_AFTER_RESTORING_PURCHASES(R.string.ERROR_BILLING_CANT_GET_PROGOOLKAS_AFTER_RESTORING_PURCHASES, true, true, 9),
        EMPTY_RESTORED_PURCHASES_LIST(R.string.ERROR_BILLING_EMPTY_RESTORED_PURCHASES_LIST, false, true),
        PURCHASE_ALREADY_OWNED(R.string.ERROR_BILLING_PURCHASE_ALREADY_OWNED, false, false),
    }
}
