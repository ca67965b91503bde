/*
 * Tests buying a story and restoring purchases under Robolectric. Rather than waiting on a store
 * connection, the tests build the app's billing listeners themselves and call them with an OK
 * BillingResult and purchases or history records made by purchaseJson. They then check the codes
 * saved through CodesPreferencesInteractor and the screen the app moves to. Dialogs are read
 * through ShadowAlertDialog, and press() acts on the latest one, so a step must wait for the
 * expected message before pressing.
 */
package com.privora

import android.content.DialogInterface
import android.view.View
import app.dialog.PurchaseCheckListener
import app.dialog.PurchaseSuccessListener
import app.dialog.RestorePurchasesListener
import app.preferences.domain.CodesPreferencesInteractor
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.privora.presentation.ui.MainNavigateActivity
import com.privora.presentation.ui.PurchaseFragment
import com.privora.presentation.ui.RestorePurchasesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PurchaseTest : AppTestSupport() {

    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    /**
     * The purchaseToken is "token-" plus the sku, so purchaseJson("seabuy01") carries
     * "token-seabuy01", the token the consume call passes back.
     */
    private fun purchaseJson(sku: String) =
        """{"orderId":"GPA.1","packageName":"com.privora","productId":"$sku","purchaseTime":1,"purchaseState":0,"purchaseToken":"token-$sku"}"""

    private fun screen(main: MainNavigateActivity) =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

    /**
     * Null while no dialog has been shown, so the waits can compare it before one appears.
     */
    private fun dialogMessage() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() }

    /**
     * Idles after the click so the button's handlers have run before the test goes on.
     */
    private fun press(which: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
        idle()
    }

    /** The store stand-in answers a connection with its setup error dialog. */
    private fun waitForStoreSetupError(main: MainNavigateActivity) =
        waitUntil { dialogMessage()?.startsWith(main.getString(R.string.ERROR_BILLING_SERVICE_SETUP_ERROR)) == true }

    private fun storedCodes() = background { koin<CodesPreferencesInteractor>().getPreferences().data.codes }

    @Test
    fun purchaseScreenShowsTheStoryAndTheStoreAnswersUnpaid() {
        val main = storiesScreen()
        openCard(main, "More", R.id.purchaseFragment)
        waitUntil { "Buy it to sail away." in texts(main) }
        assertTrue("A story to buy" in texts(main))
        // The expected message is the setup error text joined to the code text formatted with 2.
        val unavailable = main.getString(R.string.ERROR_BILLING_SERVICE_SETUP_ERROR) + main.getString(R.string.ERROR_BILLING_CODE, 2)
        waitUntil { dialogMessage() == unavailable }
        press(DialogInterface.BUTTON_POSITIVE)
        // Try again connects once more, and the store answers the same
        waitUntil { ShadowAlertDialog.getShownDialogs().count { shadowOf(it as android.app.AlertDialog).message.toString() == unavailable } == 2 }
        press(DialogInterface.BUTTON_NEGATIVE)
        waitUntil { destination(main) == R.id.storiesFragment }
    }

    @Test
    fun consumedPurchaseAddsItsCodeAndTheBoughtCategoryShows() {
        val main = storiesScreen()
        openCard(main, "More", R.id.purchaseFragment)
        val fragment = screen(main) as PurchaseFragment
        // The purchase is reported only once the presenter holds the story.
        waitUntil { fragment.presenter.story != null }
        // selectedSku is set by hand, with the same productId as the purchase passed below.
        fragment.selectedSku = SkuDetails("""{"productId":"seabuy01","type":"inapp","price":"$1.99","price_amount_micros":1990000,"price_currency_code":"USD","title":"Sea","description":"Sea"}""")
        PurchaseSuccessListener(fragment, Purchase(purchaseJson("seabuy01"), "")).onConsumeResponse(ok, "token-seabuy01")
        // The backend drops stories whose lowercased purchase_id is among the codes sent, so
        // fetching again with seabuy01 hides the offer and shows the bought category.
        waitUntil { destination(main) == R.id.storiesFragment && findText(main.window.decorView, "Bought stories") != null }
        assertTrue("seabuy01" in storedCodes())
        // the offer for the bought story is gone
        assertFalse("More" in texts(main))
    }

    @Test
    fun anOwnedPurchaseInTheHistoryAddsItsCode() {
        val main = storiesScreen()
        openCard(main, "More", R.id.purchaseFragment)
        val fragment = screen(main) as PurchaseFragment
        // the store stand-in answers the setup error once the story has loaded; the history answer comes after it
        waitForStoreSetupError(main)
        // A history record for the sku being checked stores its code and ends in the already-owned
        // message.
        PurchaseCheckListener(fragment, "seabuy01").onPurchaseHistoryResponse(ok, mutableListOf(PurchaseHistoryRecord(purchaseJson("seabuy01"), "")))
        waitUntil { "seabuy01" in storedCodes() }
        assertEquals(main.getString(R.string.ERROR_BILLING_PURCHASE_ALREADY_OWNED), dialogMessage())
    }

    @Test
    fun restoredPurchasesAddTheirCodesAndAnEmptyHistorySaysSo() {
        val main = storiesScreen()
        // The logo opens the menu that holds the restore button.
        main.findViewById<View>(R.id.imgLogo).performClick()
        waitUntil { main.findViewById<View>(R.id.btnRestorePurchases)?.isShown == true }
        clickText(main, main.getString(R.string.MENU_RESTORE_PURCHASES))
        waitUntil { destination(main) == R.id.restorePurchasesFragment }
        waitForStoreSetupError(main)
        val fragment = screen(main) as RestorePurchasesFragment

        // An empty history stores nothing and says so in a dialog.
        RestorePurchasesListener(fragment).onPurchaseHistoryResponse(ok, mutableListOf())
        waitUntil { dialogMessage() == main.getString(R.string.ERROR_BILLING_EMPTY_RESTORED_PURCHASES_LIST) }

        // a code the backend knows nothing of adds nothing
        RestorePurchasesListener(fragment).onPurchaseHistoryResponse(ok, mutableListOf(PurchaseHistoryRecord(purchaseJson("unknown_1"), "")))
        waitUntil { dialogMessage() == main.getString(R.string.ERROR_BILLING_CANT_GET_PROGOOLKAS_AFTER_RESTORING_PURCHASES) + main.getString(R.string.ERROR_BILLING_CODE, 9) }
        // The codes are unchanged: only the default code.
        assertEquals(listOf("defaulteng"), storedCodes())

        RestorePurchasesListener(fragment).onPurchaseHistoryResponse(ok, mutableListOf(PurchaseHistoryRecord(purchaseJson("seabuy01"), "")))
        waitUntil { destination(main) == R.id.storiesFragment && findText(main.window.decorView, "Bought stories") != null }
        // The restored code is appended after the default one.
        assertEquals(listOf("defaulteng", "seabuy01"), storedCodes())
    }
}
