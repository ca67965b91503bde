package com.privora

import android.content.Intent
import android.net.Uri
import app.preferences.domain.CodesPreferencesInteractor
import com.privora.presentation.ui.MainNavigateActivity
import com.privora.presentation.ui.SplashActivity
import io.branch.referral.BranchError
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : AppTestSupport() {

    private fun storedCodes() = background { koin<CodesPreferencesInteractor>().getPreferences().data.codes }

    private fun openLink(answer: (SplashActivity) -> Unit): MainNavigateActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("privora://open"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The answer is given once the splash is set up; the activity the splash then starts is
        // built as the main screen.
        answer(splash)
        var next: Intent? = null
        waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        return Robolectric.buildActivity(MainNavigateActivity::class.java, next).setup().get()
    }

    @Test
    fun linkCodeIsStoredOnceAndItsCategoryShown() {
        val code = JSONObject().put("code", "owl_2026")
        val main = openLink { it.branchCallback.onInitFinished(code, null) }
        closeOnboarding(main)
        waitUntil { findText(main.window.decorView, "Owl stories") != null }
        // The same code again on a new splash must not add a second entry. The list is sorted so
        // that only its contents are compared.
        openLink { it.branchCallback.onInitFinished(code, null) }
        assertEquals(listOf("defaulteng", "owl_2026"), storedCodes().sorted())
    }

    @Test
    fun branchErrorStartsTheAppWithoutACode() {
        // A connectivity error stands in for a failed Branch start; the app still starts, with
        // only the default code.
        openLink { it.branchCallback.onInitFinished(null, BranchError("Branch is not reachable", BranchError.ERR_BRANCH_NO_CONNECTIVITY)) }
        assertEquals(listOf("defaulteng"), storedCodes())
    }
}
