package com.lanvavel.moonlight.managers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.models.entities.Notification
import com.lanvavel.moonlight.models.entities.NotificationType
import com.lanvavel.moonlight.utils.EventWrapper

/**
 * Hands the notifications that come with the server's answers to the screens that subscribed to
 * their type. Each notification is handled once: a screen that subscribes or comes back later
 * does not receive one already handled elsewhere.
 */
object NotificationManager {
    private val notifications: Map<NotificationType, MutableLiveData<EventWrapper<Notification>>> =
        NotificationType.values().associateWith { MutableLiveData<EventWrapper<Notification>>() }
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Dispatch each notification to the subscribers of its type. Types this app doesn't know are
     * ignored.
     * @param notifications
     */
    fun dispatch(notifications: List<Notification>) {
        notifications.forEach { notification ->
            // The type string is the enum's `type`, not its name
            val type = NotificationType.values().find { it.type == notification.type } ?: return@forEach
            val liveData = this.notifications.getValue(type)
            // Set on the main thread one at a time, so two notifications of one type both arrive
            if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = EventWrapper(notification)
            else mainHandler.post { liveData.value = EventWrapper(notification) }
        }
    }

    /**
     * Bind the components
     * @param owner
     * @param notificationType
     * @param observer
     */
    fun subscribeToNotificationType(owner: LifecycleOwner, notificationType: NotificationType, observer: Observer<Notification>) {
        // Unwrap the event before handing the notification to the observer
        notifications.getValue(notificationType).observe(owner, Observer<EventWrapper<Notification>> { event ->
            event?.getContentIfNotHandled()?.let { observer.onChanged(it) }
        })
    }
}
