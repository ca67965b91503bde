/*
 * Tests the reminder receivers. NotificationsReceiver is registered for a test-only action and
 * sent a broadcast, and the notifications it posts are read from the shadow NotificationManager.
 * BootReceiver is called directly, and the shadow AlarmManager is checked. Each alarm must finish
 * its async work before the next one is sent, because each send starts by clearing the
 * notifications.
 */
package com.privora

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.scope.handle.StoryRepositoryHandle
import com.privora.data.repository.StoryRepositoryImpl
import com.privora.domain.model.Story
import com.privora.receivers.BootReceiver
import com.privora.receivers.NotificationsReceiver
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

    /** Delivers the alarm's broadcast as the system does, which holds it open only while the receiver asks. */
    private fun sendAlarm(): NotificationsReceiver {
        // Clearing first lets single() and isEmpty() below see only this alarm's result.
        manager.cancelAll()
        val receiver = NotificationsReceiver()
        app.registerReceiver(receiver, IntentFilter("com.privora.test.ALARM"))
        app.sendBroadcast(Intent("com.privora.test.ALARM"))
        idle()
        // Unregistering does not end the work: the pending result taken with goAsync keeps the
        // broadcast open until the receiver finishes it.
        app.unregisterReceiver(receiver)
        // the work outlives onReceive, so the broadcast must stay open until it is done
        assertTrue(shadowOf(receiver).wentAsync())
        return receiver
    }

    /**
     * True once the receiver has called finish on the pending result it took with goAsync.
     */
    private fun finished(receiver: NotificationsReceiver) = shadowOf(shadowOf(receiver).originalPendingResult).future.isDone

    private fun fireAlarm(): String? {
        val receiver = sendAlarm()
        waitUntil(3_000) { notifications.allNotifications.isNotEmpty() && finished(receiver) }
        // "android.title" is the key of Notification.EXTRA_TITLE.
        return notifications.allNotifications.single().extras.getString("android.title")
    }

    private fun fireAlarmExpectingNone() {
        val receiver = sendAlarm()
        waitUntil(3_000) { finished(receiver) }
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun reminderTellsOfTheStoryToBuyOnceThenOfNewSubscribedStoriesThenOfNothing() {
        storiesScreen()
        assertEquals(app.getString(R.string.NOTIFICATION_PURCHASE), fireAlarm())
        // shown once: now a NEW subscribed story is told of, in one of the daily messages
        assertTrue(fireAlarm() in app.resources.getStringArray(R.array.NOTIFICATIONS_SUBSCRIBED_DAILY))

        // With story-night moved to IN_PROGRESS, no NEW subscribed story is left to tell of.
        background {
            (koin<StoryRepositoryHandle>().repository as StoryRepositoryImpl).updateStatus("story-night", Story.Status.IN_PROGRESS)
        }
        fireAlarmExpectingNone()
    }

    @Test
    fun afterBootTheDailyAlarmIsSetAgain() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Guards that the alarm found below was set by BootReceiver.
        assertNull(alarms.nextScheduledAlarm)
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarm = alarms.nextScheduledAlarm
        assertNotNull(alarm)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm!!.interval)
    }
}
