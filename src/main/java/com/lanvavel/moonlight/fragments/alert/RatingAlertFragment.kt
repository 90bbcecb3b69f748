/*
 * Prompts the user to rate the app, with all outcomes recorded through the host
 * ApplicationActivity's RatingManager. A touch on the star bar counts as a confirmation only when
 * the finger is released inside the bar's bounds. A score below 4 then opens a feedback message
 * popup, and 4 or 5 opens the store page and closes the prompt; both record STATE_RATED. The
 * postpone button instead records STATE_NEVER or STATE_POSTPONED, depending on the "don't remind"
 * checkbox, whose state also switches that button's label. Every path casts parentActivity to
 * ApplicationActivity, so the host must be one.
 */
package com.lanvavel.moonlight.fragments.alert

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.ApplicationActivity
import com.lanvavel.moonlight.databinding.FragmentPopupPromptRatingBinding
import com.lanvavel.moonlight.fragments.NonClosableOnBackAlertFragment
import com.lanvavel.moonlight.managers.RatingManager
import com.lanvavel.moonlight.utils.ApplicationImageResolver
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import com.willy.ratingbar.ScaleRatingBar
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class RatingAlertFragment : NonClosableOnBackAlertFragment() {

    private lateinit var mBinding: FragmentPopupPromptRatingBinding

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        mBinding = FragmentPopupPromptRatingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The drawable is resolved from the hosting activity and passed to the layout through the
        // binding.
        mBinding.vampireImage = ApplicationImageResolver.getApplicationVampireDrawable(requireActivity())

        // Show different message according to "don't show" option state
        requireView().findViewById<CheckBox>(R.id.rating_no_remind_check).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Only the label changes here; the state to record is decided by reading the
                // checkbox again when postpone is clicked.
                requireView().findViewById<Button>(R.id.rating_postpone).text = this.getString(R.string.btn_lbl_rating_postpone_indefinitely)
            } else {
                requireView().findViewById<Button>(R.id.rating_postpone).text = this.getString(R.string.btn_lbl_rating_postpone)
            }
        }

        // Redirect to the store for a rating of 4 or 5, otherwise show the feedback message
        requireView().findViewById<ScaleRatingBar>(R.id.rating_stars).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                when (motionEvent.action) {
                    // Consuming DOWN keeps the following MOVE and UP events of the gesture coming
                    // to this listener.
                    MotionEvent.ACTION_DOWN -> return true
                    MotionEvent.ACTION_MOVE // Can't determine if click should be confirm so just render focus
                    -> view.isSelected = motionEvent.x > 0 && motionEvent.x < view.width && motionEvent.y > 0 && motionEvent.y < view.height
                    MotionEvent.ACTION_UP -> {
                        if (view.isSelected) {
                            // We now know that close event should happens
                            parentActivity?.get()?.let { parent ->
                                (parent as ApplicationActivity).mRatingManager.updateState(RatingManager.STATE_RATED)

                                // The float rating is truncated: 3.5 becomes 3 and takes the
                                // feedback branch, while 4.5 becomes 4 and goes to the store.
                                val ratingScore = requireView().findViewById<ScaleRatingBar>(R.id.rating_stars).rating.toInt()

                                if (ratingScore !in 4..5) {
                                    // Show low rating feedback message
                                    val message = parent.getString(R.string.rating_low_feedback_message)
                                    val messageFragment = MessageFragment.newInstance(message)
                                    // Tapping an email link in the message closes this prompt;
                                    // returning false leaves the link to the movement method's
                                    // default handling.
                                    messageFragment.setOnLinkClickListener(Linkify.EMAIL_ADDRESSES, BetterLinkMovementMethod.OnLinkClickListener { _, _ ->
                                        closeSelf(true)
                                        return@OnLinkClickListener false
                                    })
                                    openNewPopup(messageFragment)
                                } else { // Redirect user to the play store application page
                                    // Call goto intent
                                    try {
                                        try {
                                            // The market: scheme is tried first; if no app can
                                            // handle it, ActivityNotFoundException falls back to
                                            // the web URL.
                                            parent.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + parent.packageName)))
                                        } catch (e: ActivityNotFoundException) {
                                            parent.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + parent.packageName)))
                                        }

                                    } finally {
                                        // The finally block closes the prompt even if the fallback
                                        // launch throws, and posting defers the close until after
                                        // the current touch event has been handled.
                                        Handler().post { closeSelf(true) }
                                    }
                                }
                            }
                        }
                        // UP is consumed whether or not the release confirmed a rating.
                        return true
                    }
                }
                // Actions other than DOWN, MOVE and UP are left unhandled.
                return false
            }
        })

        requireView().findViewById<Button>(R.id.rating_postpone).setOnSingleClickListener {
            // Postpone the rating prompt, or stop it when "don't show" is checked
            parentActivity?.get()?.let { parent ->
                (parent as ApplicationActivity).mRatingManager.updateState(
                        if (requireView().findViewById<CheckBox>(R.id.rating_no_remind_check).isChecked)
                            RatingManager.STATE_NEVER
                        else RatingManager.STATE_POSTPONED
                )

                // Closing happens only while the parent activity reference is still alive.
                closeSelf(true)
            }
        }
    }
}
