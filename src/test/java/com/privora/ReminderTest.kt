package com.privora

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.scope.handle.StoryRepositoryHandle
import com.privora.cache.StoryCacheImpl
import com.privora.data.repository.StoryRepositoryImpl
import com.privora.domain.model.Story
import com.privora.receivers.BootReceiver
import com.privora.receivers.NotificationsReceiver
import h.a.data.dao.StoryDaoImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTest : AppTestSupport() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications get() = shadowOf(manager)

    private fun fireAlarm(): String? {
        manager.cancelAll()
        NotificationsReceiver().onReceive(app, NotificationsReceiver.newIntent(app))
        waitUntil(3_000) { notifications.allNotifications.isNotEmpty() }
        return notifications.allNotifications.single().extras.getString("android.title")
    }

    private fun fireAlarmExpectingNone() {
        manager.cancelAll()
        NotificationsReceiver().onReceive(app, NotificationsReceiver.newIntent(app))
        repeat(50) { idle(); Thread.sleep(10) }
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun reminderTellsOfTheStoryToBuyOnceThenOfNewSubscribedStoriesThenOfNothing() {
        storiesScreen()
        assertEquals(app.getString(R.string.NOTIFICATION_PURCHASE), fireAlarm())
        // shown once: now a NEW subscribed story is told of, in one of the daily messages
        assertTrue(fireAlarm() in app.resources.getStringArray(R.array.NOTIFICATIONS_SUBSCRIBED_DAILY))

        background {
            (koin<StoryRepositoryHandle>().repository as StoryRepositoryImpl).updateStatus("story-night", Story.Status.IN_PROGRESS)
        }
        fireAlarmExpectingNone()
    }

    @Test
    fun afterBootTheDailyAlarmIsSetAgain() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertNull(alarms.nextScheduledAlarm)
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarm = alarms.nextScheduledAlarm
        assertNotNull(alarm)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm!!.interval)
    }
}
