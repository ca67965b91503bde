/*
 * Drives the add-code flows through the real screens against the stub backend: a typed code, a run
 * of bad codes, a QR code scanned after the camera permission is granted, and the permission
 * dialogs' settings and cancel paths. Each test acts through views, fragments or dialog buttons,
 * then polls with waitUntil, because the code check and the save finish later. Stored codes are
 * read back through the interactor, so each test checks both what the screen shows and what was
 * kept.
 */
package com.privora

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import app.preferences.domain.CodesPreferences
import app.preferences.domain.CodesPreferencesInteractor
import app.preferences.domain.Preferences
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import app.permission.request.QuickPermissionsRequest
import com.livinglifetechway.quickpermissions_kotlin.util.PermissionCheckerFragment
import com.privora.presentation.ui.EnterCodeBottomSheetFragment
import com.privora.presentation.ui.MainNavigateActivity
import com.privora.presentation.ui.QRScannerBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AddCodeTest : AppTestSupport() {

    /**
     * Reads the kept code list through the same interactor the app uses, inside background so it
     * runs off the main thread.
     */
    private fun storedCodes() = background { koin<CodesPreferencesInteractor>().getPreferences().data.codes }

    /** The main screen with no stored code: the two add-code buttons. */
    private fun emptyMainScreen(): MainNavigateActivity {
        closeOnboarding(startApp())
        // The first start stores a code, so the list is emptied after onboarding, and a second
        // MainNavigateActivity is built so that it starts from the empty list.
        background { koin<CodesPreferences>().save(Preferences(emptyList(), "android_test")) }
        val main = Robolectric.buildActivity(MainNavigateActivity::class.java).setup().get()
        waitUntil { main.findViewById<View>(R.id.llAddCodeButtons).isShown }
        return main
    }

    /**
     * The sheet now in the bsMenu container of the nav host's child fragments, or null once it is
     * dismissed; tests tell which sheet is open by its type.
     */
    private fun sheet(main: MainNavigateActivity) =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.bsMenu)

    /**
     * Types the code and presses Activate; the result arrives later, so every caller waits for it.
     */
    private fun enter(main: MainNavigateActivity, code: String) {
        main.findViewById<EditText>(R.id.etCode).setText(code)
        main.findViewById<View>(R.id.btnActivate).performClick()
    }

    /**
     * The latest alert dialog's message, or null if none was shown; a dialog stays the latest
     * until another opens.
     */
    private fun dialogMessage() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() }

    @Test
    fun typedCodeIsCleanedCheckedStoredAndItsCategoriesShown() {
        val main = emptyMainScreen()
        main.findViewById<View>(R.id.btnAddCodeByEnter).performClick()
        waitUntil { sheet(main) is EnterCodeBottomSheetFragment && main.findViewById<View>(R.id.etCode)?.isShown == true }

        enter(main, "  privora://owl_2026 ")
        waitUntil { findText(main.window.decorView, "Owl stories") != null }
        assertEquals(listOf("owl_2026"), storedCodes())
        // After a successful add the sheet is dismissed, so sheet(main) turns null.
        waitUntil { sheet(main) == null }
    }

    @Test
    fun badCodesGetTheirErrorsAndAreNotStored() {
        // The codes are not emptied here, so the code stored at first start stays and serves as
        // the already-included case.
        val main = startApp()
        closeOnboarding(main)
        main.findViewById<View>(R.id.imgLogo).performClick()
        waitUntil { main.findViewById<View>(R.id.btnEnterCode)?.isShown == true }
        clickText(main, main.getString(R.string.MENU_ENTER_CODE))
        waitUntil { main.findViewById<View>(R.id.etCode)?.isShown == true }

        // Each bad code gives a different message from the one before, so each wait sees a new
        // dialog rather than the previous one.
        enter(main, "ab-1")
        waitUntil { dialogMessage() == main.getString(R.string.ERROR_WRONG_CODE) }
        // defaulteng is already stored from the first start.
        enter(main, "defaulteng")
        waitUntil { dialogMessage() == main.getString(R.string.ERROR_CODE_ALREADY_INCLUDED) }
        // a well-formed code the backend knows nothing of
        enter(main, "nothing_1")
        // This message is the same as for ab-1, but the already-included dialog came in between,
        // so only a new dialog can match; the list must still hold only defaulteng.
        waitUntil { dialogMessage() == main.getString(R.string.ERROR_WRONG_CODE) && storedCodes() == listOf("defaulteng") }
        // With the stub backend closed, the lookup of a code that the first test accepts must fail
        // with the network error and store nothing.
        backend.close()
        enter(main, "owl_2026")
        waitUntil { dialogMessage() == main.getString(R.string.ERROR_NETWORK) }
        assertEquals(listOf("defaulteng"), storedCodes())
    }

    @Test
    fun scannedCodeAfterCameraPermissionIsAdded() {
        val main = emptyMainScreen()
        main.findViewById<View>(R.id.btnAddCodeByQR).performClick()
        val checker = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<PermissionCheckerFragment>().single()
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        checker.onRequestPermissionsResult(199, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil { sheet(main) is QRScannerBottomSheetFragment }

        (sheet(main) as QRScannerBottomSheetFragment).handleResult(Result("privora://seabuy01", null, null, BarcodeFormat.QR_CODE))
        waitUntil { findText(main.window.decorView, "Bought stories") != null }
        assertEquals(listOf("seabuy01"), storedCodes())
    }

    @Test
    fun cameraPermissionRationaleSettingsAndDeniedPaths() {
        val main = emptyMainScreen()
        fun ask(): QuickPermissionsRequest {
            main.findViewById<View>(R.id.btnAddCodeByQR).performClick()
            return main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<PermissionCheckerFragment>().last().request!!
        }
        fun press(which: Int) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
            idle()
        }

        // denied for good: Settings opens the app's settings
        var request = ask()
        request.permanentDeniedMethod!!(request)
        assertEquals(main.getString(R.string.ALERT_BTN_SETTINGS), ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).text)
        press(DialogInterface.BUTTON_POSITIVE)
        // nextStartedActivity hands out one started intent per call and null ends the sequence, so
        // intents started before the settings one are passed over.
        waitUntil {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        }

        // the rationale offers Try again and Cancel; Cancel is the denied path: no scanner, no tint
        request = ask()
        // Calling the rationale callback shows the camera explanation with Try again as its
        // positive button.
        request.rationaleMethod!!(request)
        assertEquals(main.getString(R.string.PERMISSION_CAMERA), dialogMessage())
        assertEquals(main.getString(R.string.ALERT_BTN_TRY_AGAIN), ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).text)
        press(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(sheet(main) is QRScannerBottomSheetFragment)
        assertFalse(main.findViewById<View>(R.id.tintBackground).isShown)

        // Neither the settings path nor the cancel path may add a code.
        assertTrue(storedCodes().isEmpty())
    }
}
