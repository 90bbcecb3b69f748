/*
 * Shows the rewarded-ad entry inside the menu. The data-binding layout gets RemoteConfigService
 * and this fragment, so binding expressions can reach both. adClicked passes the activity and two
 * ad callbacks to RemoteConfigService. When the user earns a reward, the view model validates the
 * amount taken from remote config. A true value from validateNewAdRewardSuccess then restarts the
 * countdown to the next ad.
 */
package com.lanvavel.moonlight.fragments.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.lanvavel.moonlight.databinding.FragmentPubRewardBinding
import com.lanvavel.moonlight.models.viewmodels.MarketingViewModel
import com.lanvavel.moonlight.services.firebase.RemoteConfigService
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import org.koin.androidx.viewmodel.ext.android.viewModel

class PubRewardFragment : Fragment() {

    private lateinit var mBinding: FragmentPubRewardBinding
    private val mMarketingViewModel: MarketingViewModel by viewModel()

    /**
     * An empty load callback, so only the library's default handlers run.
     */
    private val adLoadCallback = object: RewardedAdLoadCallback() {}
    private val adCallBack = object: RewardedAdCallback() {
        override fun onUserEarnedReward(reward: RewardItem) {
            // The credited amount comes from remote config, not from the RewardItem.
            mMarketingViewModel.validateNewAdReward(RemoteConfigService.firebaseAdRewardAmount)
        }
    }
    /* Fragment Override methods
    _____________________________________________________
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mBinding = FragmentPubRewardBinding.inflate(inflater, container, false)
        // Lets LiveData used in binding expressions refresh the views.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.remoteConfigService = RemoteConfigService
        mBinding.context = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so it detaches when the view is destroyed.
        mMarketingViewModel.validateNewAdRewardSuccess.observe(viewLifecycleOwner,
            AdRewardSuccessObserver()
        )
    }

    fun adClicked() {
        // requireActivity throws if the fragment is not attached.
        RemoteConfigService.adClicked(requireActivity(), adLoadCallback, adCallBack)
    }

    /* Nested classes
    _____________________________________________________
     */
    class AdRewardSuccessObserver: Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            // Null and false are ignored; only a confirmed reward restarts the countdown.
            if (t == true) {
                RemoteConfigService.reinitializeCountdown(RemoteConfigService.getRemainingMillisForNextAd(0))
            } 
        }

    }

    companion object {
        /**
         * MenuFragment uses this tag to detect an existing child before adding another.
         */
        const val TAG = "PubRewardFragment"
    }
}
