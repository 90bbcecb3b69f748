/*
 * Tests the rating prompt run by RatingManager. happyMoments calls tryToShowRating a given number
 * of times and reports whether a RatingAlertFragment is among the popups, and rate drags a touch
 * onto one star of the ScaleRatingBar. Four stars or more open the store page and fewer open a
 * feedback message, while postponing or ticking no-remind changes when the prompt comes back.
 */
package com.lanvavel.moonlight

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.TextView
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.alert.RatingAlertFragment
import com.lanvavel.moonlight.managers.RatingManager
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RatingTest : AppTest() {

    /** Counts happy moments (finished chapters, purchases); true once the prompt shows */
    private fun HomeActivity.happyMoments(count: Int): Boolean {
        repeat(count) { mRatingManager.tryToShowRating() }
        // A wait whose condition is already true only lets pending main-thread work run, so a
        // prompt posted by tryToShowRating is among the popups before they are read.
        waitUntil { true }
        return popups().any { it is RatingAlertFragment }
    }

    /** Slides a finger onto the given star and lifts it */
    private fun RatingAlertFragment.rate(stars: Int) {
        val bar = requireView().findViewById<ScaleRatingBar>(R.id.rating_stars)
        // Stars are the bar's children and are counted from 1 here: rate(4) aims at child 3, at
        // its horizontal centre and the bar's vertical middle.
        val star = bar.getChildAt(stars - 1)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), it, (star.left + star.right) / 2f, bar.height / 2f, 0))
        }
    }

    @Test
    fun afterThreeHappyMoments_fourOrFiveStarsOpenTheStorePage_andTheAppIsNotRatedTwice() {
        val home = startHome().get()
        // MOMENTS_BEFORE_PROMPT - 1 calls stop one short of the threshold; the single call after
        // them reaches it and shows the prompt.
        assertFalse(home.happyMoments(RatingManager.MOMENTS_BEFORE_PROMPT - 1))
        assertTrue(home.happyMoments(1))

        home.awaitTopPopup<RatingAlertFragment>().rate(4)

        // Four stars start the market details page of this package.
        assertEquals("market://details?id=${context.packageName}", nextStartedActivity(home).dataString)
        waitUntil { home.popups().isEmpty() }
        // Once the app is rated, twenty more moments bring no prompt.
        assertFalse(home.happyMoments(20))
    }

    @Test
    fun fewerStars_openTheFeedbackMessage() {
        val home = startHome().get()
        home.happyMoments(RatingManager.MOMENTS_BEFORE_PROMPT)

        home.awaitTopPopup<RatingAlertFragment>().rate(3)

        val feedback = home.awaitTopPopup<MessageFragment>()
        assertEquals(context.getString(R.string.rating_low_feedback_message), feedback.requireView().findViewById<TextView>(R.id.message_text).text.toString())
    }

    @Test
    fun later_asksAgainAfterFiveMoments_dontAskAgain_never() {
        val home = startHome().get()
        home.happyMoments(RatingManager.MOMENTS_BEFORE_PROMPT)
        val prompt = home.awaitTopPopup<RatingAlertFragment>().requireView()
        // Postponing starts a new count: MOMENTS_AFTER_POSTPONE - 1 moments show nothing, and the
        // one after them shows the prompt again.
        prompt.findViewById<TextView>(R.id.rating_postpone).performClick()
        waitUntil { home.popups().isEmpty() }

        assertFalse(home.happyMoments(RatingManager.MOMENTS_AFTER_POSTPONE - 1))
        assertTrue(home.happyMoments(1))
        val again = home.awaitTopPopup<RatingAlertFragment>().requireView()
        // Ticking no-remind relabels the postpone button to its indefinite text; pressing it then
        // stops the prompt, checked again with twenty moments.
        again.findViewById<CheckBox>(R.id.rating_no_remind_check).performClick()
        val button = again.findViewById<TextView>(R.id.rating_postpone)
        assertEquals(context.getString(R.string.btn_lbl_rating_postpone_indefinitely), button.text.toString())
        button.performClick()
        waitUntil { home.popups().isEmpty() }

        assertFalse(home.happyMoments(20))
    }
}
