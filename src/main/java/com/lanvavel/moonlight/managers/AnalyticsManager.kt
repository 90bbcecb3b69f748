package com.lanvavel.moonlight.managers

import android.content.Context
import android.util.Log

/**
 * Stand-in for the analytics service: no analytics SDK is part of this build, so every event is
 * written to the log with its parameters instead of being sent.
 */
object AnalyticsManager {
    private const val TAG = "Analytics"

    /**
     * The player claimed a free level in the bank
     */
    fun trackBankReward(context: Context) = track(context, "bank_reward")

    /**
     * A chapter has begun
     * @param number the chapter's number
     */
    fun trackChapterStart(context: Context, number: Int) = track(context, "chapter_start", "number" to number)

    /**
     * A chapter has been finished
     * @param number the chapter's number
     */
    fun trackChapterEnd(context: Context, number: Int) = track(context, "chapter_end", "number" to number)

    /**
     * The player accepted the terms once the app was downloaded
     */
    fun trackEndDownload(context: Context) = track(context, "end_download")

    /**
     * A purchase has been validated by the server
     * @param currency the ISO 4217 currency code
     * @param amount the price paid
     */
    fun trackInAppPurchase(context: Context, currency: String, amount: String) =
        track(context, "in_app_purchase", "currency" to currency, "amount" to amount)

    /**
     * The player turned the account into a registered one (email or Facebook)
     */
    fun trackRegisterWithAccount(context: Context?) = track(context, "register_with_account")

    /**
     * The player started to play as a guest
     */
    fun trackRegisterWithoutAccount(context: Context?) = track(context, "register_without_account")

    /**
     * The introduction storyline is over
     */
    fun trackTutoEnd(context: Context) = track(context, "tutorial_end")

    /**
     * The introduction storyline has begun
     */
    fun trackTutorialStart(context: Context) = track(context, "tutorial_start")

    private fun track(context: Context?, event: String, vararg params: Pair<String, Any>) {
        Log.i(TAG, "${context?.packageName}: $event ${params.joinToString { "${it.first}=${it.second}" }}")
    }
}
