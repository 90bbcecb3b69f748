package com.lanvavel.moonlight.services

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.fragments.alert.CurrentVampireBirthdayIntroFragment
import com.lanvavel.moonlight.managers.NotificationManager
import com.lanvavel.moonlight.models.entities.AnniversaryPendingBonus
import com.lanvavel.moonlight.models.entities.NotificationType
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.NeilReleaseViewModel
import com.lanvavel.moonlight.utils.observeOnce

/**
 * State of the vampire birthday event: whose birthday it is, whether the event runs and the time
 * left, as the event notifications announce it.
 */
object VampireBirthdayService {
    val isActive: MutableLiveData<Boolean> = MutableLiveData(false)
    val timerTextFormated: MutableLiveData<String> = MutableLiveData()

    /**
     * Slug of the vampire whose birthday is celebrated, e.g. "ivan"
     */
    var vampire: String? = null
    private val countdown = EventCountdown(isActive, timerTextFormated)

    /**
     * @return true while the birthday celebrated is the one of this app's vampire
     */
    fun isCurrentVampireAnniversary(): Boolean = isActive.value == true && vampire == Config.IVAN

    /**
     * Follow the birthday notifications: the event's start, its popups and its pending bonuses
     * @param activity
     * @param viewModel
     */
    fun observe(activity: FragmentActivity, viewModel: NeilReleaseViewModel) {
        NotificationManager.subscribeToNotificationType(activity, NotificationType.VAMPIRE_BIRTHDAY_EVENT_NOTIFICATION) { notification ->
            vampire = notification.vampire
            countdown.start(notification.endDate)
        }
        NotificationManager.subscribeToNotificationType(activity, NotificationType.VAMPIRE_BIRTHDAY_POPUP_NOTIFICATION) { notification ->
            vampire = notification.vampire ?: vampire
            onClickFloatingIcon(activity)
        }
        NotificationManager.subscribeToNotificationType(activity, NotificationType.OTHER_VAMPIRE_BIRTHDAY_POPUP_NOTIFICATION) { notification ->
            vampire = notification.vampire ?: vampire
            onClickFloatingIcon(activity)
        }
        NotificationManager.subscribeToNotificationType(activity, NotificationType.VAMPIRE_BIRTHDAY_PENDING_BONUS_NOTIFICATION) {
            NeilReleaseService.showPendingBonuses(activity, viewModel)
        }
    }

    /**
     * Open the event's popup
     * @param context
     */
    fun onClickFloatingIcon(context: FragmentActivity?) {
        context?.let { CurrentVampireBirthdayIntroFragment().alertSelf(it) }
    }

    /**
     * Credit a pending bonus to the chosen vampire's storyline, then keep the wallets it returns
     * @param owner
     * @param playerData
     * @param viewModel
     * @param pendingBonus
     * @param vampire the vampire's name, e.g. "Ivan"
     */
    fun creditBonus(owner: LifecycleOwner, playerData: PlayerData, viewModel: NeilReleaseViewModel, pendingBonus: AnniversaryPendingBonus, vampire: String) {
        viewModel.creditBonus(pendingBonus.transactionId, vampire.lowercase()).observeOnce(owner) { player ->
            // The wallets change in place, as the notifications change them
            player?.storylinesCurrencies?.forEach { (storyline, currencies) ->
                playerData.session.user.player.storylinesCurrencies[storyline]?.apply {
                    actionPoints = currencies.actionPoints
                    bonusActionPoints = currencies.bonusActionPoints
                }
            }
            playerData.observableSession.postValue(playerData.session)
        }
    }
}

/**
 * Binding helper: shows the vampire's image named "<vampire><suffix>", e.g. "ivan_event_birthday_npc".
 * Without a vampire or such an image, the view is left as it is.
 * @param view
 * @param vampire
 * @param suffix
 */
fun setImageFromVampireSlug(view: ImageView, vampire: String?, suffix: String) {
    vampireDrawable(view, vampire, suffix)?.let { view.setImageResource(it) }
}

/**
 * Binding helper: as [setImageFromVampireSlug], and sets the view's activated state
 */
fun setImageFromVampireSlugWithActivation(view: ImageView, vampire: String?, suffix: String, active: Boolean) {
    setImageFromVampireSlug(view, vampire, suffix)
    view.isActivated = active
}

/**
 * Binding helper: gives the button the vampire's background "<vampire>_event_birthday_popup_button"
 */
fun setButtonBackgroundFromVampireSlug(view: View, vampire: String?) {
    vampireDrawable(view, vampire, "_event_birthday_popup_button")?.let { view.setBackgroundResource(it) }
}

private fun vampireDrawable(view: View, vampire: String?, suffix: String): Int? {
    if (vampire.isNullOrEmpty()) return null
    return view.resources.getIdentifier("$vampire$suffix", "drawable", view.context.packageName).takeIf { it != 0 }
}
