/*
 * Shows the terms agreement popup and records that the user accepted it. onCreateContent inflates
 * the binding. onViewCreated makes the description's links tappable and wires the button to
 * validate, which stores the agreement flag, sends an analytics event and closes the popup.
 */
package com.lanvavel.moonlight.fragments.alert

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.lanvavel.moonlight.AppApplication
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentCguBinding
import com.lanvavel.moonlight.fragments.NonClosableOnBackAlertFragment
import com.lanvavel.moonlight.managers.AnalyticsManager

class CguValidationFragment : NonClosableOnBackAlertFragment() {
    private lateinit var mBinding: FragmentCguBinding

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View = FragmentCguBinding.inflate(
        inflater, container, false
    ).also { this@CguValidationFragment.mBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val description: TextView = requireView().findViewById(R.id.cgu_validation_description)
        // Without this movement method, links inside the description text would not respond to
        // taps.
        description.movementMethod = LinkMovementMethod.getInstance()

        val button: Button = requireView().findViewById(R.id.cgu_validation_button)
        button.setOnClickListener {
            validate()
        }
    }

    fun validate() {
        // The safe calls skip the write completely when the application instance is null; apply()
        // saves the flag asynchronously.
        AppApplication.instance?.getSharedPreferences("moonlight", Context.MODE_PRIVATE)
            ?.edit()
            ?.putBoolean("cgu_agreement", true)
            ?.apply()
        // context!! requires the fragment to still be attached when the button is clicked.
        AnalyticsManager.trackEndDownload(context!!)
        closeSelf(true)
    }
}
