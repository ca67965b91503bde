/*
 * Tests the splash start under Robolectric. A first start must store a device uid and the default
 * code, cache the categories the backend gives, open MainNavigateActivity, enable BootReceiver and
 * set the daily alarm. Other tests cover a Russian locale swapping the default code, and a start
 * with the backend down.
 */
package com.privora

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.preferences.domain.CodesPreferences
import app.preferences.domain.CodesPreferencesInteractor
import app.preferences.domain.Preferences
import app.scope.handle.ReaderHandle
import com.privora.presentation.ui.MainNavigateActivity
import com.privora.presentation.ui.SplashActivity
import com.privora.receivers.BootReceiver
import com.privora.stub.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class StartAppTest : AppTestSupport() {

    @Test
    fun firstStartStoresUidAndDefaultCodeFetchesCategoriesAndOpensMainScreen() {
        val main = startApp()

        val preferences = background { koin<CodesPreferencesInteractor>().getPreferences().data }
        assertTrue(preferences.deviceUid.startsWith("android_"))
        assertEquals(listOf("defaulteng"), preferences.codes)
        val cached = background { koin<ReaderHandle>().reader.getCategoriesCached() }
        assertEquals(listOf("Evening stories", "Coming soon"), cached.map { it.name })
        assertTrue(main is MainNavigateActivity)

        val app = RuntimeEnvironment.getApplication()
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, BootReceiver::class.java)))
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // 24 * 3600 * 1000 = 86,400,000 ms, one day.
        assertEquals(24 * 3600 * 1000L, alarms.nextScheduledAlarm!!.interval)
    }

    @Test
    @Config(qualifiers = "ru")
    fun aRussianStartStoresTheRussianDefaultCodeInPlaceOfTheEnglishOne() {
        // Saved before the start, with another code first and the English default second.
        background { koin<CodesPreferences>().save(Preferences(listOf("owl_2026", "defaulteng"), "android_test")) }
        startApp()
        // The default code is replaced in its place, so the other code keeps the first position.
        assertEquals(listOf("owl_2026", "defaultrus"), background { koin<CodesPreferencesInteractor>().getPreferences().data.codes })
        val cached = background { koin<ReaderHandle>().reader.getCategoriesCached() }
        assertEquals(listOf("Owl stories", "Vechernie skazki"), cached.map { it.name })
    }

    @Test
    fun withBackendDownAndNothingCachedShowsNetworkErrorThenTryAgainStarts() {
        // The port is kept so the server can be restarted where the app's base URL points.
        val port = backend.url().substringAfterLast(':').trimEnd('/').toInt()
        backend.close()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        val error = splash.getString(R.string.ERROR_NETWORK)
        waitUntil { error in texts(splash) }
        // No activity is started while the network error is shown.
        assertNull(shadowOf(splash).nextStartedActivity)

        backend = StubBackend(port)
        val tryAgain = findText(splash.window.decorView, splash.getString(R.string.ALERT_BTN_TRY_AGAIN))
        assertNotNull(tryAgain)
        tryAgain!!.performClick()
        // After Try again with the server back, the splash starts the next activity.
        waitUntil { shadowOf(splash).nextStartedActivity != null }
    }
}
