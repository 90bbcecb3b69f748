package com.lanvavel.moonlight.services.firebase

import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.models.entities.AdRewardView
import java.util.concurrent.TimeUnit

/**
 * Values tuned remotely (Firebase Remote Config, with in-app defaults when it can't be reached)
 * and the rewarded ad they drive: its reward, and the countdown before the next one.
 */
object RemoteConfigService {
    private const val DEFAULT_FETCH_INTERVAL = 3600L
    private const val PLAYER_DIALOG_PRICE = "player_dialog_price"
    private const val PLAYER_GROUP = "player_group"
    private const val AD_REWARD_ENABLED = "ad_reward_enabled"
    private const val AD_REWARD_AMOUNT = "ad_reward_amount"
    private const val AD_REWARD_DELAY = "ad_reward_delay_minutes"

    private val defaults: Map<String, Any> = mapOf(
        PLAYER_DIALOG_PRICE to 0L,
        PLAYER_GROUP to "default",
        AD_REWARD_ENABLED to true,
        AD_REWARD_AMOUNT to 5L,
        AD_REWARD_DELAY to 30L
    )

    private var fetchInterval = DEFAULT_FETCH_INTERVAL
    private val adRewardEnabled = MutableLiveData<Boolean>(true)
    private val remainingMillis = MutableLiveData<Long>(0L)
    private var countDownTimer: CountDownTimer? = null

    /**
     * Time left before the next rewarded ad, as "mm:ss"
     */
    val countdown: LiveData<String> = Transformations.map(remainingMillis) {
        String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(it), TimeUnit.MILLISECONDS.toSeconds(it) % 60)
    }

    /**
     * True once the countdown has run out
     */
    val isAdAvailable: LiveData<Boolean> = Transformations.map(remainingMillis) { it <= 0L }

    val firebaseAdRewardAmount: Int
        get() = remoteConfig().getLong(AD_REWARD_AMOUNT).toInt()

    private fun remoteConfig() = FirebaseRemoteConfig.getInstance()

    fun setMinimumServiceFetchInterval() = apply { fetchInterval = 0L }

    fun setDefaultServiceFetchInterval() = apply { fetchInterval = DEFAULT_FETCH_INTERVAL }

    /**
     * Fetch and activate the remote values; the listener runs whether the fetch succeeded or not,
     * the defaults standing in for what couldn't be fetched
     */
    fun getRemoteValues(listener: OnCompleteListener<Boolean>) {
        val config = remoteConfig()
        config.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(fetchInterval).build())
        config.setDefaultsAsync(defaults)
            .continueWithTask { config.fetchAndActivate() }
            .addOnCompleteListener { task ->
                adRewardEnabled.value = config.getBoolean(AD_REWARD_ENABLED)
                listener.onComplete(task)
            }
    }

    /**
     * Price of a dialog for this player, or null to keep the storyline's own
     */
    fun getPlayerDialogPrice(): Int? = remoteConfig().getLong(PLAYER_DIALOG_PRICE).toInt().takeIf { it > 0 }

    fun getPlayerGroup(): String = remoteConfig().getString(PLAYER_GROUP)

    fun isAdRewardEnabled(): LiveData<Boolean> = adRewardEnabled

    /**
     * Delay before the next ad when the last one was watched elapsedMillis ago
     */
    fun getRemainingMillisForNextAd(elapsedMillis: Long): Long =
        (TimeUnit.MINUTES.toMillis(remoteConfig().getLong(AD_REWARD_DELAY)) - elapsedMillis).coerceAtLeast(0L)

    /**
     * Restart the countdown from the server's view of the player's last ad
     */
    fun updateCountdown(adRewardView: AdRewardView?) {
        adRewardView?.let { reinitializeCountdown(getRemainingMillisForNextAd(it.elapsedMillis)) }
    }

    fun reinitializeCountdown(millis: Long) {
        Handler(Looper.getMainLooper()).post {
            countDownTimer?.cancel()
            remainingMillis.value = millis
            countDownTimer = if (millis <= 0L) null else object : CountDownTimer(millis, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    remainingMillis.value = millisUntilFinished
                }

                override fun onFinish() {
                    remainingMillis.value = 0L
                }
            }.start()
        }
    }

    /**
     * Load a rewarded ad and show it once loaded; the reward goes to adCallback
     */
    fun adClicked(activity: Activity, adLoadCallback: RewardedAdLoadCallback, adCallback: RewardedAdCallback) {
        val rewardedAd = RewardedAd(activity, activity.getString(R.string.ad_reward_unit_id))
        rewardedAd.loadAd(AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {
                adLoadCallback.onRewardedAdLoaded()
                rewardedAd.show(activity, adCallback)
            }

            override fun onRewardedAdFailedToLoad(errorCode: Int) {
                adLoadCallback.onRewardedAdFailedToLoad(errorCode)
            }
        })
    }

    fun adClicked(activity: Activity, adLoadCallback: RewardedAdLoadCallback, listener: OnUserEarnedRewardListener): Unit =
        adClicked(activity, adLoadCallback, object : RewardedAdCallback() {
            override fun onUserEarnedReward(reward: RewardItem) = listener.onUserEarnedReward(reward)
        })

    /**
     * Forget the countdown of the player who leaves
     */
    fun playerDisconnect() {
        reinitializeCountdown(0L)
    }
}
