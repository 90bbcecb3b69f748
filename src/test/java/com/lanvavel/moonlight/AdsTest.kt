/*
 * Tests the rewarded-ad paths: the menu's ad entry, the ad offered by the empty-wallet alert, the
 * countdown between ads, and the interstitial popup. No real ad loads here, so each reward is
 * triggered by reading the screen's private listener through reflection and calling it with a
 * five-point reward. Crediting is checked on the wallet held by Koin's PlayerData, which starts at
 * the seed's 20 points. The countdown and the ad's availability are driven through
 * RemoteConfigService, whose state the tests set directly.
 */
package com.lanvavel.moonlight

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.fragments.AdPopupFragment
import com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment
import com.lanvavel.moonlight.fragments.option.MenuFragment
import com.lanvavel.moonlight.fragments.option.PubRewardFragment
import com.lanvavel.moonlight.models.entities.AdRewardView
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.services.firebase.RemoteConfigService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.android.ext.android.get
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Each test starts from a freshly reset server and opens Home with the seed player's keys, through
 * startHome.
 */
class AdsTest : AppTest() {

    /** What the ad service hands the app once the player has watched a rewarded ad */
    private fun Fragment.rewardListener(): Any =
        javaClass.getDeclaredField("adCallBack").also { it.isAccessible = true }.get(this)

    /**
     * Five points on top of the seed wallet's 20 gives the 25 that credited() expects.
     */
    private val reward = object : RewardItem {
        override fun getType() = "points"
        override fun getAmount() = 5
    }

    /**
     * Opens the menu and returns its ad entry, or null when the menu added no child under
     * PubRewardFragment.TAG, which is what the flag test checks.
     */
    private fun HomeActivity.pubReward(): PubRewardFragment? {
        click(R.id.master_menu_button)
        val menu = awaitTopPopup<MenuFragment>()
        return menu.childFragmentManager.findFragmentByTag(PubRewardFragment.TAG) as PubRewardFragment?
    }

    /**
     * Waits for the points-earned popup before reading the wallet, so the check runs after the
     * credit has reached PlayerData; 20 + 5 = 25.
     */
    private fun HomeActivity.credited(): Boolean {
        awaitTopPopup<ActionPointEarnedFragment>()
        return get<PlayerData>().session.user.player.wallet!!.actionPoints == 25
    }

    @Test
    fun menuAd_whenAvailable_itsRewardIsCreditedAndTheCountdownRestarts() {
        val home = startHome().get()
        val ad = home.pubReward()!!
        val button = ad.requireView().findViewById<View>(R.id.pub_reward_button)
        val countdown = ad.requireView().findViewById<TextView>(R.id.pub_reward_countdown)
        // An enabled button with the countdown gone means no ad is being waited for at the start.
        waitUntil { button.isEnabled }
        assertEquals(View.GONE, countdown.visibility)

        // The ad service can't be reached: the load fails and nothing shows
        button.performClick()
        // A condition that is already true runs the main looper exactly once, so the failed load
        // has been handled before the checks.
        waitUntil { true }
        assertTrue(home.popups().single() is MenuFragment)
        assertNull(shadowOf(home).nextStartedActivity)

        (ad.rewardListener() as RewardedAdCallback).onUserEarnedReward(reward)
        assertTrue(home.credited())
        waitUntil { !button.isEnabled && countdown.visibility == View.VISIBLE }
        // Either value is accepted because a second of the 30-minute countdown may already have
        // passed.
        assertTrue(countdown.text.toString() in setOf("30:00", "29:59"))
    }

    @Test
    fun walletEmptyAd_itsRewardIsCreditedAndTheCountdownRestarts() {
        val home = startHome().get()
        WalletEmptyAlertFragment().alertSelf(home)
        val alert = home.awaitTopPopup<WalletEmptyAlertFragment>()
        // The alert's ad button is only tapped once remote config reports an ad as available.
        waitUntil { RemoteConfigService.isAdAvailable.value == true }

        alert.requireView().findButton(context.getString(R.string.btn_lbl_pub_reward))!!.performClick()
        (alert.rewardListener() as OnUserEarnedRewardListener).onUserEarnedReward(reward)

        assertTrue(home.credited())
        // After a reward, the ad is no longer available until its countdown runs out.
        waitUntil { RemoteConfigService.isAdAvailable.value == false }
    }

    @Test
    fun countdown_runsFromTheServersLastAd_andTheMenuOffersTheAdOnlyWhenTheRemoteFlagAllows() {
        val home = startHome().get()
        // 30 minutes is 1,800,000 ms.
        val delay = TimeUnit.MINUTES.toMillis(30)

        val ad = home.pubReward()!!.requireView()
        val button = ad.findViewById<View>(R.id.pub_reward_button)
        val countdown = ad.findViewById<TextView>(R.id.pub_reward_countdown)
        waitUntil { button.isEnabled }
        // Reports the last ad as 1,798,000 ms ago, which leaves two seconds of the 30-minute wait,
        // so the countdown reads 00:02, or 00:01 if a tick has passed.
        RemoteConfigService.updateCountdown(AdRewardView(elapsedMillis = delay - 2000))
        waitUntil { !button.isEnabled }
        assertTrue(countdown.text.toString() in setOf("00:02", "00:01"))
        // Advancing the looper's clock by three seconds passes the two seconds that remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(button.isEnabled)
        assertEquals(View.GONE, countdown.visibility)

        // Closes the menu, so that pubReward() opens it again and the menu is rebuilt while the
        // flag is off.
        home.onBackPressed()
        // The cast lets the test set the remote flag; it only succeeds when isAdRewardEnabled()
        // returns a MutableLiveData.
        val flag = RemoteConfigService.isAdRewardEnabled() as MutableLiveData
        flag.value = false
        try {
            assertNull(home.pubReward())
        } finally {
            // The finally block turns the flag back on even when the assertion fails.
            flag.value = true
        }
    }

    @Test
    fun interstitial_preloadsAndShowsNothingWhileNoAdLoaded() {
        val home = startHome().get()
        // commitNow adds the popup synchronously, so it is attached before the looper runs.
        home.supportFragmentManager.beginTransaction().add(AdPopupFragment(), "ad").commitNow()
        waitUntil { true }

        // With no ad loaded, the popup neither starts an activity nor finishes Home.
        assertNull(shadowOf(home).nextStartedActivity)
        assertFalse(home.isFinishing)
    }
}
