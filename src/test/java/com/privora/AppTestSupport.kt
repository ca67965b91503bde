package com.privora

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import app.ids.ViewIds
import com.facebook.internal.FacebookInitProvider
import com.privora.presentation.ui.MainNavigateActivity
import com.privora.presentation.ui.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.privora.stub.StubBackend
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * Starts the stub backend and points the app's base URL at it; stops Koin after each test, since
 * every test starts the application again.
 */
abstract class AppTestSupport {
    /**
     * Tests that stop and restart the stub replace this, so stopAll closes whichever one is
     * current.
     */
    lateinit var backend: StubBackend

    @Before
    fun startBackend() {
        // Frames run only as the clock moves, so an endless animation (the loading spinner) can't
        // keep the looper busy for ever.
        ShadowChoreographer.setPaused(true)
        // Robolectric's player decodes nothing: every track file plays for a minute.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Android starts the manifest's content providers with the app; Robolectric leaves that to
        // the test. Facebook's provider starts its SDK.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.privora.FacebookInitProvider")
        // Port 0. Tests read the actual port back through url().
        backend = StubBackend(0)
        // Must be set before the app starts, or the app will not reach the stub.
        System.setProperty("privora.backend.url", backend.url())
    }

    @After
    fun stopAll() {
        backend.close()
        System.clearProperty("privora.backend.url")
        stopKoin()
    }

    /** Lets the main looper run for a frame. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Runs the main looper until [condition] holds, while background work goes on. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // Wall-clock time, not looper time: background work runs in real time.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            // Advancing the looper 20 ms also moves the paused choreographer a frame. The sleep
            // gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // One more frame after the condition holds, so anything it posted is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** Runs [block] off the main thread, as the app's own background work does. */
    fun <T> background(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Resolves from the running Koin context, so it works only after the app has started.
     */
    inline fun <reified T : Any> koin(): T = KoinContextHandler.get().get()

    /** Every shown TextView's text under [view]. */
    fun texts(view: View): List<String> = when {
        // isShown also checks ancestors, so a hidden subtree adds nothing.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Starts the app from its launcher activity and follows it to the main screen. */
    fun startApp(intent: Intent = launcherIntent()): MainNavigateActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var next: Intent? = null
        // Keeps the intent, since nextStartedActivity hands each one out only once.
        waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        return Robolectric.buildActivity(MainNavigateActivity::class.java, next).setup().get()
    }

    fun navController(activity: Activity) = Navigation.findNavController(activity, R.id.nav_host_fragment)

    fun destination(activity: Activity) = navController(activity).currentDestination?.id

    fun findText(view: View, text: String): TextView? = when {
        // Only a shown view with exactly this text matches, not one that merely contains it.
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Clicks the nearest clickable view that holds the shown text. */
    fun clickText(activity: Activity, text: String) {
        waitUntil { findText(activity.window.decorView, text) != null }
        var view: View? = findText(activity.window.decorView, text)
        // The text often sits inside the clickable row, so parents are walked up. `!!` fails when
        // no ancestor has a click listener.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** The main screen after the first-start onboarding, with the default code's stories. */
    fun storiesScreen(): MainNavigateActivity = startApp().also { closeOnboarding(it) }

    /** Opens the card with this title and waits for [destinationId]. */
    fun openCard(main: Activity, title: String, destinationId: Int) {
        waitUntil { destination(main) == R.id.storiesFragment && findText(main.window.decorView, title) != null }
        clickText(main, title)
        waitUntil { destination(main) == destinationId }
    }

    /** Pages to the end of the first-start onboarding and presses Start. */
    fun closeOnboarding(main: Activity) {
        waitUntil { destination(main) == R.id.onboardingFragment }
        // On pages 0 to 2, Start stays hidden (see BrowseStoriesTest), so page 3 is where it can
        // be pressed.
        main.findViewById<ViewPager>(ViewIds.viewpager).currentItem = 3
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        main.findViewById<View>(ViewIds.btnStart).performClick()
        // Waits for the list to show text, not just for the destination to change.
        waitUntil { destination(main) == R.id.storiesFragment && texts(main).isNotEmpty() }
    }

    /** The launcher intent, as the manifest declares it. */
    fun launcherIntent(): Intent {
        val context = RuntimeEnvironment.getApplication()
        // `!!` fails if the manifest declares no launcher activity.
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }
}
