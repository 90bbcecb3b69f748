package com.lanvavel.moonlight.managers

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.lanvavel.moonlight.models.entities.moments.NullMoment
import java.lang.ref.WeakReference

/**
 * Decides when the player is asked to rate the app. Happy moments (a finished chapter, a validated
 * purchase) are counted in the "moonlight" preferences; the prompt is due after
 * [MOMENTS_BEFORE_PROMPT] of them, or [MOMENTS_AFTER_POSTPONE] after the player postponed it, and
 * never once the player rated the app or refused to be asked again.
 */
class RatingManager(application: Application) {
    private val prefs: SharedPreferences = application.getSharedPreferences("moonlight", Context.MODE_PRIVATE)

    /**
     * Held weakly: the listener is the current activity and must not be kept alive by this single
     */
    private var mListener: WeakReference<OnNeedRatingListener>? = null

    fun setOnNeedRatingListener(listener: OnNeedRatingListener) {
        mListener = WeakReference(listener)
    }

    /**
     * Count a happy moment and ask the listener for the prompt when it is due
     * @param story the end of the chapter just finished, or null after a purchase
     */
    fun tryToShowRating(story: NullMoment? = null) {
        val state = prefs.getInt(PREF_STATE, STATE_NEW)
        if (state == STATE_RATED || state == STATE_NEVER) return

        val moments = prefs.getInt(PREF_MOMENTS, 0) + 1
        val needed = if (state == STATE_POSTPONED) MOMENTS_AFTER_POSTPONE else MOMENTS_BEFORE_PROMPT
        val listener = mListener?.get()
        if (moments >= needed && listener != null) {
            prefs.edit().putInt(PREF_MOMENTS, 0).apply()
            listener.onRatingNeeded()
        } else {
            prefs.edit().putInt(PREF_MOMENTS, moments).apply()
        }
    }

    /**
     * Store the player's answer to the prompt
     * @param state 1 = postponed, 2 = rated, 4 = never ask again
     */
    fun updateState(state: Int) {
        prefs.edit().putInt(PREF_STATE, state).putInt(PREF_MOMENTS, 0).apply()
    }

    interface OnNeedRatingListener {
        fun onRatingNeeded()
    }

    companion object {
        private const val PREF_STATE = "rating_state"
        private const val PREF_MOMENTS = "rating_moments"
        const val STATE_NEW = 0
        const val STATE_POSTPONED = 1
        const val STATE_RATED = 2
        const val STATE_NEVER = 4
        const val MOMENTS_BEFORE_PROMPT = 3
        const val MOMENTS_AFTER_POSTPONE = 5
    }
}
