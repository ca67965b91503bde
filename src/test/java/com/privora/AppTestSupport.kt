package com.privora

import android.content.Intent
import android.os.Looper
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
        org.robolectric.shadows.ShadowLog.stream = System.out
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
            if (System.currentTimeMillis() > end) {
                Thread.getAllStackTraces().forEach { (t, st) -> println("THREAD " + t.name); st.take(25).forEach { println("    " + it) } }
            }
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The launcher intent, as the manifest declares it. */
    fun launcherIntent(): Intent {
        val context = RuntimeEnvironment.getApplication()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }
}
