package com.lanvavel.moonlight.services

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/**
 * Loads and shows full-screen ads through Google Mobile Ads. A load that fails (no network, no ad
 * service) only leaves the ad unloaded: show() then does nothing.
 */
class InterstitialService(private val mContext: Context) {
    private var interstitialAd: InterstitialAd? = null

    /**
     * Load an ad unless one is loaded or loading. After an ad is closed, the next one is loaded.
     */
    fun preload() {
        try {
            val ad = interstitialAd ?: InterstitialAd(mContext).apply {
                adUnitId = AD_UNIT_ID
                adListener = object : AdListener() {
                    override fun onAdClosed() {
                        preload()
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        Log.w(TAG, "Interstitial failed to load: $errorCode")
                    }
                }
                interstitialAd = this
            }
            if (!ad.isLoaded && !ad.isLoading) ad.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            Log.w(TAG, "Interstitial unavailable", e)
        }
    }

    /**
     * Show the loaded ad, if any
     */
    fun show() {
        interstitialAd?.takeIf { it.isLoaded }?.show()
    }

    companion object {
        private const val TAG = "InterstitialService"

        /**
         * Google's sample interstitial unit, which serves test ads only
         */
        private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"
    }
}
