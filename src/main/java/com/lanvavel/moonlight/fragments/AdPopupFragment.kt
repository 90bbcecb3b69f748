/*
 * Ties an interstitial ad to this fragment's lifecycle: onCreate asks the injected service to
 * preload, and onAttach asks it to show.
 */
package com.lanvavel.moonlight.fragments

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.lanvavel.moonlight.services.InterstitialService

import org.koin.android.ext.android.inject

class AdPopupFragment : Fragment() {

    /**
     * Koin resolves this lazily, on first use.
     */
    private val interstitialService by inject<InterstitialService>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interstitialService.preload();
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        interstitialService.show();
    }
}
