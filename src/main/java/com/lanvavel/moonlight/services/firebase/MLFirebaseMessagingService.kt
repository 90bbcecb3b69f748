package com.lanvavel.moonlight.services.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.LauncherActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MLFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only messages with a notification payload show anything; data-only messages are dropped
        // here.
        remoteMessage.notification?.let {
            sendNotification(it)
        }
    }

    override fun onDeletedMessages() {
        Log.d(TAG, "Message deleted")
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        // Every token refresh re-subscribes this install to the "PUSH_REMOTE_CONFIG" topic.
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_REMOTE_CONFIG")
    }

    private fun sendNotification(notification: RemoteMessage.Notification) {
        // On API 26+ a notification posted to an unregistered channel is not shown, so the channel
        // is created first. Creating it again with the same id only updates its name and
        // description.
        createNotificationChannel()

        // Set the intent
        val intent = Intent(this, LauncherActivity::class.java)
        // If LauncherActivity is already in the task, the activities above it are closed and it
        // comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT makes the intent usable only once; FLAG_IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getActivity(this, R.string.messaging_service_request_code, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        // Get the notification icon
        val drawableResourceId = resources.getIdentifier("img_avatar_ivan_xml", "drawable", packageName)

        // Build notification
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(drawableResourceId)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 2 means each new notification replaces the previous one instead of
        // stacking; id 1 is the download services' foreground notification.
        notificationManager.notify(2, builder.build())
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID,"Updates", importance).apply {
                description = "Subscribed to all push notifications"
            }

            // Register the channel with the system
            val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        private const val TAG = "MLMessagingService"
        /**
         * The system keeps user settings per channel id. A different id creates a new channel that
         * has none of those settings.
         */
        private const val CHANNEL_ID = "All updates"
    }
}
