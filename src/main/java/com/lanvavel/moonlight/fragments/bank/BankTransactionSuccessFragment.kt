/*
 * Shows the result popup after a bank transaction, with a layout switched by a free-level flag.
 * newInstance sets the flag directly on the field, so an instance created any other way keeps the
 * default false. Once the view is created, the binding receives the flag and this fragment. The
 * current user is then fetched from UserViewModel so that the injected PlayerData session is
 * replaced with the updated one.
 */
package com.lanvavel.moonlight.fragments.bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.databinding.FragmentBankTransactionResultBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.UserViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BankTransactionSuccessFragment : CommonPopup(false) {

    private lateinit var mBinding: FragmentBankTransactionResultBinding
    private var isFreeLevel = false

    private val mUserViewModel: UserViewModel by viewModel()
    private val mPlayerData: PlayerData by inject()

    companion object{
        fun newInstance(isFreemiumLevel: Boolean): BankTransactionSuccessFragment {
            return BankTransactionSuccessFragment().apply {
                isFreeLevel = isFreemiumLevel
            }
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentBankTransactionResultBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.context = this
        mBinding.isFreeLevel = isFreeLevel

        updateUserCurrencies()
    }

    /**
     * This is executed after a successful transaction to get updated user currencies
     */
    private fun updateUserCurrencies() {
        // Each non-null session emitted while the view lifecycle is active replaces
        // mPlayerData.session, and a null emission leaves the previous session in place.
        mUserViewModel.getUser().observe(viewLifecycleOwner){ session ->
            session?.let { mPlayerData.session = it }
        }
    }
}
