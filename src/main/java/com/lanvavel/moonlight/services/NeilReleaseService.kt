package com.lanvavel.moonlight.services

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.fragments.alert.VampireBirthdayPendingChoiceFragment
import com.lanvavel.moonlight.fragments.bank.BankFragment
import com.lanvavel.moonlight.managers.NotificationManager
import com.lanvavel.moonlight.models.entities.NotificationType
import com.lanvavel.moonlight.models.viewmodels.NeilReleaseViewModel
import com.lanvavel.moonlight.utils.observeOnce

/**
 * State of the Neil release bank bonus event, shown on the home screen: whether it runs and the
 * time left. It is read from the server when a screen starts observing it and again on each
 * event notification.
 */
object NeilReleaseService {
    val isActive: MutableLiveData<Boolean> = MutableLiveData(false)
    val timerTextFormated: MutableLiveData<String> = MutableLiveData()
    private val countdown = EventCountdown(isActive, timerTextFormated)

    /**
     * Read the event state now and on each Neil release notification. Pending bonuses open the
     * popup where the player picks the vampire that receives them.
     * @param activity
     * @param viewModel
     */
    fun observe(activity: FragmentActivity, viewModel: NeilReleaseViewModel) {
        refresh(activity, viewModel)
        NotificationManager.subscribeToNotificationType(activity, NotificationType.NEIL_RELEASE_BANK_BONUS_EVENT_NOTIFICATION) {
            refresh(activity, viewModel)
        }
        NotificationManager.subscribeToNotificationType(activity, NotificationType.NEIL_RELEASE_PENDING_BONUS_NOTIFICATION) {
            showPendingBonuses(activity, viewModel)
        }
    }

    /**
     * Open the bank, where the event's bonus applies
     * @param context
     */
    fun openBank(context: FragmentActivity?) {
        context?.let { BankFragment().alertSelf(it) }
    }

    /**
     * Open the vampire choice popup for the first pending bonus, unless it is already open
     * @param activity
     * @param viewModel
     */
    fun showPendingBonuses(activity: FragmentActivity, viewModel: NeilReleaseViewModel) {
        viewModel.getPendingBankBonuses().observeOnce(activity) { pending ->
            val bonus = pending?.pendingBonuses?.firstOrNull() ?: return@observeOnce
            if (!VampireBirthdayPendingChoiceFragment.isOpen) VampireBirthdayPendingChoiceFragment(bonus).alertSelf(activity)
        }
    }

    private fun refresh(activity: FragmentActivity, viewModel: NeilReleaseViewModel) {
        viewModel.getAvailableBankBonusLevels().observeOnce(activity) { levels ->
            if (levels?.neilAvailable != true) {
                countdown.stop()
                return@observeOnce
            }
            viewModel.getPendingBankBonuses().observeOnce(activity) { pending ->
                countdown.start(pending?.dates?.end ?: 0L)
            }
        }
    }
}

/**
 * Counts down to the end of an event once a second: the remaining time goes to [text] as
 * "HH:mm:ss", and [active] turns false when the end is reached.
 */
internal class EventCountdown(private val active: MutableLiveData<Boolean>, private val text: MutableLiveData<String>) {
    private val handler = Handler(Looper.getMainLooper())
    private var endMillis = 0L
    private val tick = object : Runnable {
        override fun run() {
            val remaining = (endMillis - System.currentTimeMillis()) / 1000
            if (remaining <= 0) {
                stop()
                return
            }
            text.value = String.format("%02d:%02d:%02d", remaining / 3600, remaining / 60 % 60, remaining % 60)
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Mark the event as running and count down to its end; without a known end (0) no time is
     * shown
     * @param endMillis end of the event, in milliseconds since the epoch
     */
    fun start(endMillis: Long) {
        handler.removeCallbacks(tick)
        this.endMillis = endMillis
        active.value = true
        if (endMillis > 0) tick.run() else text.value = null
    }

    fun stop() {
        handler.removeCallbacks(tick)
        active.value = false
        text.value = null
    }
}

/**
 * Binding helper: makes the halo behind the event's home icon pulse, or stops it
 * @param view
 * @param animated
 */
fun setNeilReleaseHaloAnimation(view: ImageView, animated: Boolean) {
    if (!animated) {
        view.clearAnimation()
        return
    }
    view.startAnimation(ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 1000
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    })
}
