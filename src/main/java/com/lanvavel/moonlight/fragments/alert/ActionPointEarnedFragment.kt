/*
 * Shows a popup telling the player how many credits they earned. newInstance puts the amount into
 * the arguments bundle, and onCreate reads it back. onViewCreated then passes that amount, the
 * player's display name and the fragment itself to the data-binding layout inflated in
 * onCreateContent.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentPopupActionPointsEarnedBinding
import com.lanvavel.moonlight.fragments.NonClosableOnBackAlertFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import org.koin.android.ext.android.inject

class ActionPointEarnedFragment : NonClosableOnBackAlertFragment() {
    private val mPlayerData: PlayerData by inject()
    /**
     * Stays 0 when the fragment was built without arguments, for example when it was not created
     * through newInstance.
     */
    private var creditAmount: Int = 0
    private lateinit var mBinding: FragmentPopupActionPointsEarnedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            creditAmount = getInt(ARG_CREDIT_AMOUNT)
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        mBinding = FragmentPopupActionPointsEarnedBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the user's first name first, then the player name, and falls back to the string
        // resource only when both are null.
        val playerName: String = mPlayerData.session.user.firstname ?: mPlayerData.session.user.player.name ?: resources.getString(R.string.firstname_default)
        mBinding.run {
            this.context = this@ActionPointEarnedFragment
            this.playerName = playerName
            this.creditAmount = this@ActionPointEarnedFragment.creditAmount
        }
    }

    companion object {
        /**
         * newInstance writes this key and onCreate reads it, so both must keep using this one
         * constant.
         */
        private const val ARG_CREDIT_AMOUNT: String = "message"

        /**
         * Preferred way to create the popup, since the amount put in the arguments is restored
         * when the fragment is recreated.
         */
        fun newInstance(creditAmount: Int): ActionPointEarnedFragment {
            return ActionPointEarnedFragment().apply {
                this.arguments = Bundle().apply {
                    putInt(ARG_CREDIT_AMOUNT, creditAmount)
                }
            }
        }
    }
}
