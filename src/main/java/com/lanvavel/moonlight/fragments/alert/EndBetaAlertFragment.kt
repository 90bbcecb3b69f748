/*
 * Shows a popup whose content comes from its inflated binding, then sets the binding's vampireName
 * variable to the app name string once the view exists.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentEndBetaBinding
import com.lanvavel.moonlight.fragments.CommonPopup

class EndBetaAlertFragment : CommonPopup() {

    private lateinit var mBinding: FragmentEndBetaBinding

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentEndBetaBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on onCreateContent having run first. Otherwise reading the lateinit binding
        // would throw.
        mBinding.vampireName = getString(R.string.app_name)
    }

}
