/*
 * Shows a popup that cannot be closed with Back, whose layout depends on a free-level flag and
 * which offers two ways forward: opening the bank popup or watching a rewarded ad. onCreate reads
 * the flag from the player's current marketing session. onViewCreated, which runs after it, hands
 * the flag and this fragment to the layout binding so the layout can call the public methods. A
 * rewarded ad is requested through RemoteConfigService, and an earned reward is sent to the shared
 * MarketingViewModel for validation. The success result is handled by an observer taken from
 * PubRewardFragment.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.databinding.FragmentPopupWalletEmptyBinding
import com.lanvavel.moonlight.fragments.NonClosableOnBackAlertFragment
import com.lanvavel.moonlight.fragments.bank.BankFragment
import com.lanvavel.moonlight.fragments.option.PubRewardFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.MarketingViewModel
import com.lanvavel.moonlight.services.firebase.RemoteConfigService
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WalletEmptyAlertFragment : NonClosableOnBackAlertFragment(){

    private lateinit var mBinding: FragmentPopupWalletEmptyBinding
    private val mMarketingViewModel: MarketingViewModel by sharedViewModel()
    private val mPlayerData: PlayerData by inject()

    private var isFreeLevel = false

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentPopupWalletEmptyBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Check if is freemium
        val firebaseABValues = mPlayerData.session.currentMarketing
        // A missing currentMarketing session value leaves isFreeLevel false, so the non-free layout is
        // shown.
        if (firebaseABValues != null){
            if (firebaseABValues.freeLevel){
                isFreeLevel = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.context = this
        mBinding.remoteConfigService = RemoteConfigService
        mBinding.isFreeLevel = isFreeLevel
        // Non-free levels start with explanationShown true and free levels start with it false;
        // only hideFreemiumExplanation sets it again later.
        mBinding.explanationShown = !isFreeLevel
        mMarketingViewModel.validateNewAdRewardSuccess.observe(viewLifecycleOwner, PubRewardFragment.AdRewardSuccessObserver())
    }

    fun reloadAccountCurrencies(view: View){
        // Disabling the tapped view stops further taps while this popup closes from opening more
        // bank popups.
        view.isEnabled = false
        closeSelf(true)
        openNewPopup(BankFragment())
    }

    fun openAd(){
        // If no parent activity is available, no ad is requested.
        parentActivity?.get()?.let{
            RemoteConfigService.adClicked(it, adLoadCallback, adCallBack)
        }

    }

    fun hideFreemiumExplanation(){
        mBinding.explanationShown = true
    }

    private val adLoadCallback = object : RewardedAdLoadCallback() {}
    /**
     * An earned reward triggers validation of firebaseAdRewardAmount, and the outcome reaches the
     * observer registered in onViewCreated.
     */
    private val adCallBack = OnUserEarnedRewardListener {
        mMarketingViewModel.validateNewAdReward(RemoteConfigService.firebaseAdRewardAmount)
    }
}
