/*
 * Runs the whole app once and prints what it shows instead of checking it, so nothing here is
 * asserted. privora.port puts the stub backend on a chosen port, and privora.code makes the run
 * answer the splash's Branch callback itself with that code. A network error on the splash ends
 * the run after printing the splash texts; otherwise the started activity is built, onboarding is
 * paged through if shown, and the screen is drawn to a bitmap.
 */
package com.privora

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ids.ViewIds
import com.privora.presentation.ui.SplashActivity
import com.privora.stub.StubBackend
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's run: starts the stub backend, starts the app from its launcher activity, follows
 * it to the main screen and prints what that screen shows (and target/main-screen.png).
 * -Dprivora.code=<code> starts it from a privora:// deep link whose Branch answer carries that code.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun : AppTestSupport() {

    @Test
    fun run() {
        val port = System.getProperty("privora.port")
        // Replaces the backend made in startBackend with one on the given port, and resets the URL
        // property so the app reaches the new one.
        if (port != null) {
            backend.close()
            backend = StubBackend(port.toInt())
            System.setProperty("privora.backend.url", backend.url())
        }
        println("Stub backend at ${backend.url()}")
        val code = System.getProperty("privora.code")
        val intent = launcherIntent()
        val splashController = Robolectric.buildActivity(SplashActivity::class.java, intent)
        if (code != null) {
            // The link is set on the intent before setup so the splash gets it when it is created.
            // The Branch answer is then given by calling branchCallback by hand.
            intent.data = Uri.parse("privora://open?code=$code")
            splashController.setup()
            splashController.get().branchCallback.onInitFinished(JSONObject().put("code", code), null)
        } else {
            splashController.setup()
        }
        val splash = splashController.get()
        var next: android.content.Intent? = null
        // For up to 30 s, waits for the splash either to start the next activity, kept in next, or
        // to show the network error.
        waitUntil(30_000) {
            (shadowOf(splash).nextStartedActivity?.also { next = it } != null) ||
                splash.getString(R.string.ERROR_NETWORK) in texts(splash)
        }
        if (next == null) {
            println("Splash screen shows: ${texts(splash)}")
            return
        }
        // The class to build comes from the started intent's component, and the activity is built
        // with that same intent.
        val main = Robolectric.buildActivity(Class.forName(next!!.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get()
        waitUntil { texts(main).isNotEmpty() }
        val onboarding = main.findViewById<ViewPager>(ViewIds.viewpager)
        // The pager exists only while onboarding shows; choosing the adapter's last page brings up
        // Start, and the pager is gone once Start has been pressed.
        if (onboarding != null) {
            println("Onboarding on top of the main screen shows:")
            texts(main).forEach { println("  $it") }
            onboarding.currentItem = onboarding.adapter!!.count - 1
            waitUntil { main.findViewById<View>(ViewIds.btnStart).isShown }
            main.findViewById<View>(ViewIds.btnStart).performClick()
            waitUntil { main.findViewById<View>(ViewIds.viewpager) == null }
        }
        println("Main screen (${main.javaClass.simpleName}) shows:")
        texts(main).forEach { println("  $it") }
        val root = main.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero width or height if the root view
        // has no size.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/main-screen.png")
    }
}
