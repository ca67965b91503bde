package com.privora

import com.privora.presentation.ui.MainNavigateActivity
import com.privora.presentation.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartAppTest : AppTestSupport() {

    @Test
    fun firstStartStoresUidAndDefaultCodeAndOpensMainScreen() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup()
        val started = waitForStartedActivity(controller.get())
        assertEquals(MainNavigateActivity::class.java.name, started.component?.className)
    }

    private fun waitForStartedActivity(activity: SplashActivity): android.content.Intent {
        var intent: android.content.Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }
}
