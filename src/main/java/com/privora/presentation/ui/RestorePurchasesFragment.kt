/*
 * Runs a purchase restore with no layout of its own. restorePurchases connects the billing client,
 * then queries the in-app purchase history. A result and its codes come back through
 * forwardBillingResult, where the response code decides between handing the codes to
 * RestorePurchasesPresenter and showing a billing error. The presenter reports empty or failed
 * follow-ups through the view methods, and the alert's try-again restarts the whole restore.
 */
package com.privora.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.RestorePurchasesListener
import app.store.view.RestorePurchasesView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.privora.presentation.presenter.RestorePurchasesPresenter
import com.privora.presentation.ui.base.BaseBillingFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class RestorePurchasesFragment : BaseBillingFragment(), RestorePurchasesView {

  /**
   * Only purchase history is read here, so purchase updates arriving on the connection are
   * ignored.
   */
  object NoOpPurchaseListener : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {}
  }

  @InjectPresenter
  override lateinit var presenter: RestorePurchasesPresenter

  @ProvidePresenter
  fun providePresenter() = RestorePurchasesPresenter()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    return null
  }

  override fun restorePurchases() {
    // The history query runs only once the connection callback fires.
    connectBillingClient(NoOpPurchaseListener) { queryInAppPurchases(this) }
  }

  /**
   * Code 0 sends the codes to the presenter, and -1, 2, 3 and 6 show the cannot-get-purchases
   * error. Code 5 shows the developer error, and any other code shows nothing.
   */
  private fun handleBillingResponse(billingResult: BillingResult, codes: List<String>) {
    when (billingResult.responseCode) {
      -1, 2, 3, 6 -> { showBillingError(BillingError.CANT_GET_PURCHASES) }
      0 -> { presenter.addCodes(codes) }
      5 -> { showBillingError(BillingError.DEVELOPER_ERROR) }
    }
  }

  override fun errorEmptyRestoredList() {
    showBillingError(BillingError.EMPTY_RESTORED_PURCHASES_LIST)
  }

  override fun errorGetStories(retry: () -> Unit) {
    showBillingError(BillingError.CANT_GET_STORIES_AFTER_RESTORING_PURCHASES, retry)
  }

  override fun onAlertTryAgainClicked() {
    // The interface is blocked first, then the restore starts over from connecting the billing
    // client.
    presenter.viewState.blockInterface(true, true)
    presenter.viewState.restorePurchases()
  }

  companion object {
    private fun queryInAppPurchases(fragment: RestorePurchasesFragment) {
      fragment.billingClient.queryPurchaseHistoryAsync("inapp", RestorePurchasesListener(fragment))
    }

    @JvmStatic
    fun forwardBillingResult(fragment: RestorePurchasesFragment, billingResult: BillingResult, listCode: List<String>) {
      fragment.handleBillingResponse(billingResult, listCode)
    }
  }

}
