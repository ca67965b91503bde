package com.privora

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/**
 * Starts the stub backend and points the app's base URL at it; stops Koin after each test, since
 * every test starts the application again.
 */
abstract class AppTestSupport {
    lateinit var backend: StubBackend

    @Before
    fun startBackend() {
        backend = StubBackend(0)
        System.setProperty("privora.backend.url", backend.url())
    }

    @After
    fun stopAll() {
        backend.close()
        System.clearProperty("privora.backend.url")
        stopKoin()
    }

    /** Runs the main looper until [condition] holds, while background work goes on. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs [block] off the main thread, as the app's own background work does. */
    fun <T> background(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    inline fun <reified T : Any> koin(): T = KoinContextHandler.get().get()

    /** Every shown TextView's text under [view]. */
    fun texts(view: View): List<String> = when {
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
        waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        return Robolectric.buildActivity(MainNavigateActivity::class.java, next).setup().get()
    }

    /** The launcher intent, as the manifest declares it. */
    fun launcherIntent(): Intent {
        val context = RuntimeEnvironment.getApplication()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }
}
