/*
 * Walks the main stories list and its menu against the stub backend: which categories and cards
 * show, which screen a card opens for each story status, the state with no codes, the onboarding
 * Start button, and each menu item. Status changes are written into the repository off the main
 * thread, and each step then waits for the list to show the card again. Navigation is checked
 * through the nav controller's current destination, and the back stack is popped to the list
 * between steps.
 */
package com.privora

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import app.ids.ViewIds
import app.preferences.domain.CodesPreferences
import app.preferences.domain.Preferences
import app.scope.handle.StoryRepositoryHandle
import com.privora.data.repository.StoryRepositoryImpl
import com.privora.domain.model.Story
import com.privora.presentation.ui.EnterCodeBottomSheetFragment
import com.privora.presentation.ui.MainNavigateActivity
import com.privora.presentation.ui.MenuBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowseStoriesTest : AppTestSupport() {

    @Test
    fun storiesListShowsDefaultCategoriesAndEachCardOpensItsScreen() {
        val main = startApp()
        closeOnboarding(main)
        val shown = texts(main)
        // The default code's category and its three stories.
        assertTrue(shown.containsAll(listOf("Evening stories", "The forest walk", "The night sky", "The sea voyage")))
        // a story of a type the app does not know, and a category left with none, are dropped
        assertFalse("The radio play" in shown || "Coming soon" in shown)

        // With the status the first start leaves, a card opens the story preview.
        clickText(main, "The forest walk")
        waitUntil { destination(main) == R.id.storyPreviewFragment }
        navController(main).popBackStack()

        // IN_PROGRESS must lead to the listen screen and FINISHED to the answers screen, as the
        // clicks below check.
        setStatus("story-night", Story.Status.IN_PROGRESS)
        setStatus("story-forest", Story.Status.FINISHED)
        waitUntil { destination(main) == R.id.storiesFragment && findText(main.window.decorView, "The night sky") != null }
        clickText(main, "The night sky")
        waitUntil { destination(main) == R.id.listenStoryFragment }
        // Pops everything above the stories list and keeps the list itself.
        navController(main).popBackStack(R.id.storiesFragment, false)
        waitUntil { findText(main.window.decorView, "The forest walk") != null }
        clickText(main, "The forest walk")
        waitUntil { destination(main) == R.id.answersFragment }
        navController(main).popBackStack(R.id.storiesFragment, false)
        waitUntil { findText(main.window.decorView, "More") != null }
        // The More card opens the purchase screen.
        clickText(main, "More")
        waitUntil { destination(main) == R.id.purchaseFragment }
    }

    @Test
    fun withoutCodesShowsTheTwoAddCodeButtonsAndOnboardingOnlyOnce() {
        closeOnboarding(startApp())
        // Empties the codes after onboarding was closed, then builds a new activity; it must land
        // on the stories destination with both add-code buttons, not on onboarding again.
        background { koin<CodesPreferences>().save(Preferences(emptyList(), "android_test")) }
        val again = Robolectric.buildActivity(MainNavigateActivity::class.java).setup().get()
        waitUntil { again.findViewById<View>(R.id.llAddCodeButtons).isShown }
        assertEquals(R.id.storiesFragment, destination(again))
        assertTrue(texts(again).containsAll(listOf(again.getString(R.string.ADD_CODE_BY_QR), again.getString(R.string.ADD_CODE_BY_ENTER))))
    }

    @Test
    fun onboardingShowsStartOnlyOnItsLastPage() {
        val main = startApp()
        waitUntil { destination(main) == R.id.onboardingFragment }
        val start = main.findViewById<View>(ViewIds.btnStart)
        // Pages 0 to 2 are not the last, so Start stays hidden; closeOnboarding then moves to page
        // 3, where it shows.
        for (page in 0..2) {
            main.findViewById<androidx.viewpager.widget.ViewPager>(ViewIds.viewpager).currentItem = page
            // The condition already holds, so this only lets the looper run one frame and apply
            // the page change before the check.
            waitUntil { true }
            assertFalse(start.isShown)
        }
        closeOnboarding(main)
    }

    @Test
    fun menuItemsOpenTheirDestinations() {
        val main = startApp()
        closeOnboarding(main)
        fun openMenu() {
            main.findViewById<View>(R.id.imgLogo).performClick()
            // The menu counts as open only once its sheet is in bsMenu and its Rate app button
            // shows.
            waitUntil { sheet(main) is MenuBottomSheetFragment && main.findViewById<View>(R.id.btnRateApp)?.isShown == true }
        }
        openMenu()
        clickText(main, main.getString(R.string.MENU_ENTER_CODE))
        waitUntil { sheet(main) is EnterCodeBottomSheetFragment }

        openMenu()
        clickText(main, main.getString(R.string.MENU_RESTORE_PURCHASES))
        waitUntil { destination(main) == R.id.restorePurchasesFragment }
        navController(main).popBackStack(R.id.storiesFragment, false)
        waitUntil { main.findViewById<View>(R.id.imgLogo)?.isShown == true }

        openMenu()
        clickText(main, main.getString(R.string.MENU_PRIVACY_POLICY))
        waitUntil { destination(main) == R.id.privacyPolicyFragment }
        // The privacy screen must load the privacy_policy_url string into its WebView.
        assertEquals(main.getString(R.string.privacy_policy_url), shadowOf(main.findViewById<WebView>(ViewIds.webView)).lastLoadedUrl)
        navController(main).popBackStack(R.id.storiesFragment, false)
        waitUntil { main.findViewById<View>(R.id.imgLogo)?.isShown == true }

        // no market app answers here, so the web page opens in a browser
        val app = RuntimeEnvironment.getApplication()
        // The web address is the market site link with the package name added. A resolve entry for
        // exactly this intent makes a browser its only match.
        val web = main.getString(R.string.market_site_link) + "com.privora"
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // With checkActivities on, starting an intent that nothing resolves fails, so the rate-app
        // item reaches the browser only through the web link.
        shadowOf(app).checkActivities(true)
        openMenu()
        clickText(main, main.getString(R.string.MENU_RATE_APP))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(web, started.dataString)
    }

    /**
     * The sheet now in the bsMenu container, or null.
     */
    private fun sheet(main: MainNavigateActivity) =
        navController(main).let { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.bsMenu) }

    /**
     * Writes the status through the concrete repository off the main thread; callers then wait for
     * the card to show on the list before they click it.
     */
    private fun setStatus(uid: String, status: Story.Status) = background {
        val repository = koin<StoryRepositoryHandle>().repository as StoryRepositoryImpl
        repository.position = 1
        repository.updateStatus(uid, status)
    }
}
