/*
 * Posts at most one notification per broadcast, based on the local story database. The work runs
 * in the worker's coroutine scope under goAsync, and queries run on its background context. If a
 * purchased story exists and a preference flag is still unset, a one-time purchase notice is
 * shown. Otherwise, if a new subscribed story exists, a random daily message is shown. The pending
 * result is finished when the coroutine completes, whether it ends normally, with an error or by
 * cancellation.
 */
package com.privora.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.privora.R
import com.privora.cache.StoryCacheImpl
import h.a.data.dao.StoryDaoImpl
import com.privora.data.repository.CategoryRepositoryImpl
import com.privora.data.repository.PreferencesRepositoryImpl
import com.privora.data.repository.StoryRepositoryImpl
import app.scope.handle.ReaderHandle
import app.scope.handle.StoryRepositoryHandle
import app.scope.handle.WriterHandle
import com.privora.presentation.ui.SplashActivity
import core.presentation.WorkerManager
import kotlin.random.Random
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class NotificationsReceiver() : BroadcastReceiver(), KoinComponent  {

    /**
     * Supplies the coroutine scope and background context used in onReceive; the receiver's name
     * is passed as the injection parameter.
     */
    private val worker: WorkerManager by inject { parametersOf("NotificationsReceiver") }
    private val categoryInteractor: ReaderHandle by inject()
    private val storyInteractor: StoryRepositoryHandle by inject()
    private val preferences: WriterHandle by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // onReceive returns as soon as this coroutine is launched; the broadcast is held open
        // until the work below is done, so the process is kept for it.
        val pendingResult = goAsync()
        worker.scope.launch {

            withContext(worker.backgroundContext) {
                (categoryInteractor.reader as CategoryRepositoryImpl).getCategories()
            }

            // Runs on every broadcast, before the flag is read, so the query happens even after
            // the purchase notice has already been shown.
            val isAvailableToBuy = withContext(worker.backgroundContext) {
                (((storyInteractor.repository as StoryRepositoryImpl).dataStores.first.cache as StoryCacheImpl)
                        .db.storyDao() as StoryDaoImpl).hasPurchasedStory()
            }

            // The flag defaults to false and is set to true before notifying, so the purchase
            // notice appears once; later broadcasts fall through to the subscribed-story check.
            // apply() writes to disk asynchronously.
            if (!(preferences.writer as PreferencesRepositoryImpl).preferencesCache.preferences
                            .getBoolean("is_available_to_buy_notification_showed", false) && isAvailableToBuy) {

                (preferences.writer as PreferencesRepositoryImpl).preferencesCache.preferences
                        .edit()
                        .putBoolean("is_available_to_buy_notification_showed", true)
                        .apply()

                showNotification(
                    context,
                    context.getString(R.string.NOTIFICATION_PURCHASE)
                )
            } else if (withContext(worker.backgroundContext) {
                        (((storyInteractor.repository as StoryRepositoryImpl).dataStores.first.cache as StoryCacheImpl)
                                .db.storyDao() as StoryDaoImpl).hasNewSubscribedStory()
                    }) {

                val messages = context.resources.getStringArray(R.array.NOTIFICATIONS_SUBSCRIBED_DAILY)

                // The upper bound is exclusive, so five messages give an index from 0 to 4; an
                // empty array makes nextInt throw.
                val index = Random.nextInt(0, messages.size)

                showNotification(
                    context,
                    messages[index]
                )
            }
        }.invokeOnCompletion { pendingResult.finish() }


    }

    /**
     * Builds a notification titled with the message that opens the splash screen and dismisses
     * itself when tapped.
     */
    fun showNotification(context: Context, message: String){
        val channelId = "privora_notification"

        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Request code 0 with FLAG_ONE_SHOT makes the pending intent usable only once.
        val pendingIntent = PendingIntent.getActivity(context, 0, SplashActivity.createIntent(context), PendingIntent.FLAG_ONE_SHOT)

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_main_logo)
                .setContentTitle(message)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = channelId
            // The channel id also serves as its visible name; calling this again with an existing
            // id does not reset the user's importance setting.
            val channel = NotificationChannel(channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 1 means each new notification replaces the previous one from this receiver.
        notificationManager.notify(1, notificationBuilder.build())
    }

    companion object IntentFactory {
        /**
         * Explicit intent that targets this receiver directly.
         */
        fun newIntent(
            context: Context
        ): Intent = Intent(context, NotificationsReceiver::class.java)
    }
}
