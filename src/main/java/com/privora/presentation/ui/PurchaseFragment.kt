/*
 * Shows a purchasable story and runs the in-app purchase for it through Play Billing, alongside a
 * Moxy presenter built from the story uid in the fragment arguments. getPurchaseInfo connects the
 * billing client and checks the purchase history. querySkuDetails loads the price, which
 * forwardSkuDetails stores in selectedSku and writes onto the buy button. A buy click reaches
 * launchBillingFlow through the presenter's viewState, and purchase updates reach
 * processOwnedPurchase, which consumes a completed purchase. Failures at each step go to
 * showBillingError.
 */
package com.privora.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.facebook.appevents.AppEventsLogger
import com.privora.R
import com.privora.domain.model.Story
import com.privora.presentation.presenter.PurchasePresenter
import com.privora.presentation.ui.base.BaseBillingFragment
import com.privora.presentation.ui.base.BaseBillingFragment.BillingError
import app.store.view.PurchaseView
import app.dialog.PurchaseCheckListener
import app.dialog.PurchaseFragmentArgs
import app.dialog.PurchaseSuccessListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class PurchaseFragment : BaseBillingFragment(), PurchaseView  {
    @InjectPresenter
    override lateinit var presenter: PurchasePresenter

    /**
     * Written only by forwardSkuDetails after a successful, non-empty price query;
     * launchBillingFlow refuses to start while it is still null, so the price must load before the
     * user can buy.
     */
    var selectedSku: SkuDetails? = null


    /**
     * Lazy because requireContext throws until the fragment is attached; the logger is created on
     * first access.
     */
    val purchaseLogger by lazy { AppEventsLogger.newLogger(requireContext()) }

    override fun onAlertTryAgainClicked() {
        presenter.showPurchaseInfo()
    }

    /**
     * Moxy calls this to build the presenter; without arguments the story uid falls back to an
     * empty string.
     */
    @ProvidePresenter
    fun createPresenter() = PurchasePresenter(arguments?.let {
        PurchaseFragmentArgs.fromBundle(it).storyUid
    } ?: "")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_purchase, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The type codes match PurchaseClickListener: 0 for the close button, 1 for the buy
        // button.
        requireView().findViewById<ImageView>(R.id.btnClose)
            .setOnClickListener(PurchaseClickListener(0, this))

        requireView().findViewById<LinearLayout>(R.id.btnBuy)
            .setOnClickListener(PurchaseClickListener(1, this))
    }

    override fun launchBillingFlow() {
        val skuDetails = selectedSku // My selected SkuDetails object
        // Null here means no price has been received yet, so the user gets an error instead of a
        // billing dialog.
        if (skuDetails == null) {
            showBillingError(BillingError.HAVE_NOT_PURCHASE_DATA)
            return
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // The returned result is not read here; purchase updates come back through the listener
        // given to connectBillingClient in getPurchaseInfo.
        billingClient.launchBillingFlow(requireActivity(), billingFlowParams)
    }

    override fun getPurchaseInfo(purchaseId: String) {
        // Purchase updates go to processOwnedPurchase together with the id requested here; the
        // trailing block starts the history check.
        connectBillingClient(PurchasesUpdatedListener { billingResult, purchaseList ->
            processOwnedPurchase(purchaseId, billingResult, purchaseList)
        }) {
            queryPurchaseHistory(purchaseId)
        }
    }

    private fun queryPurchaseHistory(purchase: String) {
        // An item already in the history is reported as owned, otherwise its price is requested
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, PurchaseCheckListener(this, purchase))
    }

    /**
     * Asks for exactly one in-app product, so forwardSkuDetails only needs the first result.
     */
    fun querySkuDetails(sku: String) {
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(sku))
            .setType(BillingClient.SkuType.INAPP)
            .build()
        billingClient.querySkuDetailsAsync(skuDetailsParams) { result, skuDetailsList ->
            forwardSkuDetails(result, skuDetailsList)
        }
    }

    fun onPurchaseAlreadyOwned(purchase: String) {
        showBillingError(BillingError.PURCHASE_ALREADY_OWNED)
        presenter.addCode(purchase)
    }

    private fun processOwnedPurchase(
        purchaseId: String,
        billingResult: BillingResult,
        purchaseList: MutableList<Purchase>?
    ) {
        // Only OK and ITEM_ALREADY_OWNED are handled; any other code, such as a cancelled flow,
        // leaves the screen as it is.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                //обрабатываем единичную покупку
                purchaseList?.let { purchases ->
                    val purchase = purchases[0]
                    // Only the first purchase is looked at, and only a completed one is consumed;
                    // a pending purchase is left alone.
                    if (purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                        // Consuming by token lets the same in-app item be bought again; the
                        // consume result is handled by PurchaseSuccessListener.
                        billingClient.consumeAsync(consumeParams, PurchaseSuccessListener(this, purchase))
                    }
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Reports the id requested in getPurchaseInfo rather than one taken from
                // purchaseList.
                onPurchaseAlreadyOwned(purchaseId)
            }
        }
    }

    override fun errorGetStories(terminalEvent: () -> Unit) {
        showBillingError(BillingError.CANT_GET_STORIES_AFTER_PURCHASE, terminalEvent)
    }

    override fun errorHaveNotPurchaseId() {
        showBillingError(BillingError.HAVE_NOT_PURCHASE_ID)
    }

    override fun setStoryInfo(story: Story) {
        requireView().findViewById<TextView>(R.id.tvShortDescription).text = story.shortDescription
        requireView().findViewById<TextView>(R.id.tvFullDescription).text = story.fullDescription
        // Shows the placeholder until the cover loads, then center-crops the image into the logo
        // view.
        Glide
            .with(requireContext())
            .load(story.coverImageUrl)
            .apply(
                RequestOptions()
                .placeholder(R.drawable.listen_story_img)
                .transform(CenterCrop())
            )
            .into(requireView().findViewById<ImageView>(R.id.imgLogo))
    }

    /**
     * When visible is true, the button text is swapped for a spinner and the button is disabled;
     * false restores the text and re-enables it, after the base class has handled its own part.
     */
    override fun blockInterface(visible: Boolean, terminalEvent: Boolean) {
        super.blockInterface(visible, terminalEvent)
        requireView().findViewById<ProgressBar>(R.id.btnBuyProgressBar)
            .visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.btnBuyText).visibility =
            if (visible) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.btnBuy).isEnabled = !visible
    }

    private fun forwardSkuDetails(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK response with no details is treated the same as a failed query.
                if (skuDetailsList.isNullOrEmpty()) {
                    showBillingError(BillingError.CANT_GET_PURCHASE_DATA)
                } else {
                    val skuDetails = skuDetailsList.first()
                    selectedSku = skuDetails
                    skuDetails?.let {
                        val price: String = it.price
                        // The interface is unblocked only once a price is available.
                        blockInterface(false)
                        // The story's own prefix takes precedence over the default string; for
                        // example, prefix "Buy" and price "$2.99" give "Buy $2.99".
                        val prefix = presenter.story?.textBuyButtonPrefix ?: getString(R.string.BTN_BUY_PREFIX)
                        val buyButtonText = prefix + ' ' + price
                        val btnBuyText = requireView().findViewById<TextView>(R.id.btnBuyText)
                        btnBuyText.text = buyButtonText
                    }

                }
            }
            // Codes not listed here, such as USER_CANCELED or FEATURE_NOT_SUPPORTED, show nothing
            // and leave selectedSku unchanged.
            BillingClient.BillingResponseCode.ERROR,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                showBillingError(BillingError.CANT_GET_PURCHASE_DATA)
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                showBillingError(BillingError.DEVELOPER_ERROR)
            }
        }
    }

    override fun setBackgroundColor(color: Int) {
        setPendingCode(color)
        requireView().findViewById<ConstraintLayout>(R.id.root)
            .setBackgroundColor(color)
    }

}
