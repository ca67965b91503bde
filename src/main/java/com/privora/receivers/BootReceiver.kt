/*
 * Schedules the daily reminder broadcast to NotificationsReceiver and schedules it again when the
 * boot-completed broadcast arrives; other actions are ignored.
 */
package com.privora.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.Calendar

/**
 * Sets the daily reminder again after the device boots; enabled by the first start of the app.
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) setDailyAlarm(context)
    }

    companion object {
        fun setDailyAlarm(context: Context) {
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 16)
            calendar.set(Calendar.MINUTE, 20)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // If the current time is past today's 16:20, the first alarm moves to tomorrow. At
            // 17:05 it fires tomorrow at 16:20; at 09:00 it fires today.
            if (Calendar.getInstance().after(calendar)) calendar.add(Calendar.DATE, 1)

            val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, NotificationsReceiver.newIntent(context), 0)
            // 24 × 3600 × 1000 = 86,400,000 ms, one day, which fits in an Int before widening.
            // Inexact repeating lets the system shift each delivery.
            alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis,
                (24 * 3600 * 1000).toLong(), pendingIntent)
        }
    }
}
