package com.lanvavel.moonlight.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

abstract class PriorityIntentService(val name: String, private val priority: Int = Process.THREAD_PRIORITY_DEFAULT) : Service() {
    @Volatile
    private lateinit var mServiceHandler: ServiceHandler
    @Volatile
    private lateinit var mServiceLooper: Looper

    override fun onCreate() {
        super.onCreate()
        // The worker thread runs at the priority given to the constructor, and every intent of
        // this service is handled on it one at a time.
        val thread = HandlerThread("IntentService[$name]", priority)
        thread.start()

        mServiceLooper = thread.looper
        mServiceHandler = ServiceHandler(mServiceLooper)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val message = mServiceHandler.obtainMessage()
        message.arg1 = startId
        message.obj = intent
        // The intent is only queued here; onHandleIntent runs later on the worker thread, so the
        // foreground notification below is posted first.
        mServiceHandler.sendMessage(message)

        if(!isNotificationChannelEnabled())
            createNotificationChannel()

        // The icon is looked up by name at runtime; getIdentifier returns 0 when no such drawable
        // exists.
        val id = resources.getIdentifier("img_avatar_ivan_xml", "drawable", packageName)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Assets Download")
                .setSmallIcon(id)
                .build()

        // notifyProgress posts under the same NOTIFICATION_ID, so it replaces this foreground
        // notification.
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification)
        startForeground(NOTIFICATION_ID, notification)
        // With START_STICKY the system may restart the service with a null intent, which the
        // handler skips.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Quitting the looper ends the worker thread; messages still queued are dropped.
        mServiceLooper.quit()
    }

    /**
     * Notifies the current progression of an ongoing download
     * @param progress The current progression (0 to 100)
     * @param message The notification's title
     */
    fun notifyProgress(progress: Int, message: String) {
        val id = resources.getIdentifier("img_avatar_ivan_xml", "drawable", packageName)
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(message)
                .setContentText("$progress%")
                .setSmallIcon(id)
                .setVibrate(null)
                .setOnlyAlertOnce(true)

        val notificationManager = NotificationManagerCompat.from(this)
        // The maximum is 100, so progress reads as a percentage: 42 fills the bar to 42% and shows
        // "42%".
        builder.setProgress(100, progress, false)
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Creates the default internal notification channel.
     * This method does nothing pre-android O
     */
    private fun createNotificationChannel() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id doubles as its user-visible name; IMPORTANCE_LOW posts without sound.
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
            channel.description = "Notifications for internal services"

            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * Checks if the notification channel exists and is enabled
     * @return true if the notification channel exists and is not blocked (pre-android O: if notifications are enabled), false otherwise
     */
    private fun isNotificationChannelEnabled(): Boolean {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(!TextUtils.isEmpty(CHANNEL_ID)) {
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = manager.getNotificationChannel(CHANNEL_ID)
                // A channel the user turned off reports IMPORTANCE_NONE and counts as disabled.
                return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
            }
            return false
        }
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    /**
     * This method invokes on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic.
     * So, if this code takes a long time, it will hold up other requests to
     * the same service, but it will not hold up anything else.
     * When a request has been handled, the service stops itself,
     * so you should not call [stopSelf].
     *
     * @param intent The value passed to
     * [android.content.Context.startService].
     */
    protected abstract fun onHandleIntent(intent: Intent?)

    private inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if(msg.obj is Intent)
                onHandleIntent(msg.obj as Intent)
            // This runs after every message, including a skipped null intent, so the service
            // leaves the foreground and stops once the last request started is done.
            stopForeground(true)
            stopSelf(msg.arg1)
        }
    }

    companion object {
        private const val CHANNEL_ID = "Service Notifications"
        private const val NOTIFICATION_ID = 1
    }
}
