/*
 * Builds the options menu popup. It inflates the layout and shows the version name. If the host
 * activity is a LoginActivity it reveals only the language button; any other host gets the game
 * buttons and the action point panel. A PubRewardFragment child is added when player data exists
 * and remote config enables ad rewards. While the popup is resumed or shown, a bouncing scroll
 * indicator runs; scrolling cancels it and schedules a delayed restart, while hiding or stopping
 * the popup cancels it. The scrollAnimation field is also the running flag: a new animator is
 * built only while it is null, and cancelling sets it back to null.
 */
package com.lanvavel.moonlight.fragments.option

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.lanvavel.moonlight.BuildConfig
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.LoginActivity
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.services.firebase.RemoteConfigService
import com.lanvavel.moonlight.views.ActionPointView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class MenuFragment : CommonPopup() {
    /**
     * Supplied by Koin; it gives the session for the journal button, the wallet for the action
     * point panel and hasData for the reward child.
     */
    private val mPlayerData: PlayerData by inject()
    /**
     * Kept from onAttach so the scroll listener can read dimension resources.
     */
    private lateinit var mContext: Context
    /**
     * Non-null only while an indicator animator exists; the cancel listener clears it so the next
     * restart builds a fresh one.
     */
    private var scrollAnimation: ObjectAnimator? = null
    /**
     * The delayed restart queued by the scroll listener; each new scroll event cancels it.
     */
    private var animationCoroutineJob: Job? = null
    /**
     * The same instance is kept so it can be removed before a new one is added, and again in
     * onStop.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    /* Fragment Override methods
    _____________________________________________________
     */
    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_menu_main, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, which exists only from this point.
        setupObservers()
        addPubRewardFragment()
        // When parentActivity?.get() yields null, the button visibility is left as the layout sets
        // it.
        with(parentActivity?.get()) {
            if (this == null) return@with

            // On the login screen the game buttons and the action point panel keep their layout
            // default.
            if (this is LoginActivity) {
                findViewById<Button>(R.id.language_button).visibility = View.VISIBLE
                return@with
            }

            findViewById<Button>(R.id.journal_button).visibility = View.VISIBLE
            findViewById<Button>(R.id.bank_button).visibility = View.VISIBLE
            findViewById<Button>(R.id.profile_button).visibility = View.VISIBLE
            findViewById<Button>(R.id.support_button).visibility = View.VISIBLE
            findViewById<Button>(R.id.disconnect_button).visibility = View.VISIBLE
            findViewById<ActionPointView>(R.id.action_point_panel).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.version_name).text = BuildConfig.VERSION_NAME
    }

    private fun addPubRewardFragment() {
        // A null remote flag counts as disabled, and an existing tagged child blocks a second one,
        // for example one restored by the child manager.
        if (!mPlayerData.hasData) return
        if (RemoteConfigService.isAdRewardEnabled().value != true) return
        if (childFragmentManager.findFragmentByTag(PubRewardFragment.TAG) != null) return
        
        // The tag is the one the check above looks up.
        childFragmentManager.beginTransaction().replace(R.id.pub_reward_layout, PubRewardFragment(), PubRewardFragment.TAG).commit()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the popup refreshes the journal button and restarts the indicator; hiding it
        // only cancels the animation.
        refreshUI(!hidden)
    }

    override fun onResume() {
        super.onResume()
        refreshUI(true)
    }

    override fun onStop() {
        super.onStop()
        // Cancelling fires onAnimationCancel, which fades the indicator out and clears
        // scrollAnimation.
        scrollAnimation?.cancel()
        // The scroll listener and a pending restart go until the next resume, so none outlives the view
        animationCoroutineJob?.cancel()
        view?.findViewById<ScrollView>(R.id.option_scrollview)?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
    }

    /* Fragment Methods
    _____________________________________________________
     */
    private fun initScrollAnimation() {
        // Moves the indicator from 0 up by _15sdp pixels.
        scrollAnimation = ObjectAnimator.ofFloat(
            requireView().findViewById(R.id.scroll_indicator),
            View.TRANSLATION_Y,
            0f,
            -resources.getDimensionPixelSize(R.dimen._15sdp).toFloat()).apply {
            addListener(object: Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                    // Fades the indicator in each time a fresh animator starts.
                    val alphaAnimation = requireView().findViewById<ImageView>(R.id.scroll_indicator).animate()?.alpha(1f)
                    alphaAnimation?.start()
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                // With infinite repeats, cancel is the only way the animator stops, so the
                // indicator is hidden here and the field is reset.
                override fun onAnimationCancel(animation: Animator) {
                    val alphaAnimation = requireView().findViewById<ImageView>(R.id.scroll_indicator).animate()?.alpha(0f)
                    alphaAnimation?.start()
                    scrollAnimation = null
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            }
            )
        }
        // With REVERSE and 1000 ms per pass, one full up-and-down bounce takes 2 s.
        scrollAnimation?.repeatCount = ValueAnimator.INFINITE
        scrollAnimation?.repeatMode = ValueAnimator.REVERSE
        scrollAnimation?.duration = 1000
    }

    private fun refreshUI(needToDisplayScrollIndicator: Boolean) {
        if (!needToDisplayScrollIndicator) {
            scrollAnimation?.cancel()
        }
        else {
            // The journal button stays disabled until the current story has started.
            requireView().findViewById<Button>(R.id.journal_button).isEnabled = mPlayerData.session.currentStoryIsStarted()
            val scrollView = requireView().findViewById<ScrollView>(R.id.option_scrollview)
            // Hide the indicator while scrolling and show it again after a pause, unless the bottom is
            // reached; the listener replaces the one added before
            scrollView?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
            scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
                // For example, with 2000 px of content, a 40 px margin and an 800 px viewport, the
                // threshold is 1960, so a restart is queued only while scrollY is at most 1160.
                // With no child view the threshold is 0, so no restart is queued.
                val scrollThreshold = scrollView.getChildAt(0)?.height?.minus(mContext.resources.getDimensionPixelSize(R.dimen._20sdp)) ?: 0
                scrollAnimation?.cancel()
                animationCoroutineJob?.cancel()
                if (scrollView.scrollY + scrollView.height <= scrollThreshold) {
                    // Runs on Main because the restart touches views.
                    animationCoroutineJob = GlobalScope.launch(Dispatchers.Main) {
                        delay(1500)
                        restartScrollAnimation()
                    }
                }
            }
            scrollView?.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
            // Posting it delays the start until the scroll view has been laid out.
            requireView().findViewById<ScrollView>(R.id.option_scrollview).post {
                restartScrollAnimation()
            }
        }
    }

    fun restartScrollAnimation() {
        // The null check keeps a second animator from starting on top of a running one.
        if(scrollAnimation == null && requireView().findViewById<ImageView>(R.id.scroll_indicator) !=  null) {
            initScrollAnimation()
            scrollAnimation?.start()
        }
    }

    private fun setupObservers() {
        // The panel updates only when the session has a wallet; a null wallet leaves it unchanged.
        mPlayerData.observableSession.observe(viewLifecycleOwner) { session ->
            session.user.player.wallet?.let { wallet ->
                requireView().findViewById<ActionPointView>(R.id.action_point_panel)
                    ?.updateValues(wallet.actionPoints, wallet.bonusActionPoints)
            }
        }
    }
}
