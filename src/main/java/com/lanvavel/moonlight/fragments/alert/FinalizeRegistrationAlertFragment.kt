/*
 * Prompts the user to finalize registration, or confirms a finished registration or payment, in a
 * popup set up by boolean flags and an optional popup class name passed through arguments.
 * newInstance writes these into the Bundle, and onCreate reads them back and rebuilds the target
 * popup by reflection. onViewCreated then picks the message text from the flags. The layout gets
 * this fragment as its context variable, so it can reach finalizeAccount, cancel and disconnect.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.BaseActivity
import com.lanvavel.moonlight.databinding.FragmentPopupPromptFinalizeRegistrationBinding
import com.lanvavel.moonlight.fragments.AlertFragment
import com.lanvavel.moonlight.fragments.BasePopupFragment
import com.lanvavel.moonlight.fragments.session.RegisterFragment

class FinalizeRegistrationAlertFragment : AlertFragment(false) {

    companion object {
        const val IS_PERSISTANT = "IS_PERSISTANT"
        const val IS_DISCONNECTING = "IS_DISCONNECTING"
        const val IS_BUYING = "IS_BUYING"
        const val TARGET_FRAGMENT = "TARGET_FRAGMENT"

        fun newInstance(isPersistant: Boolean = false, isDisconnecting: Boolean = false, isBuying: Boolean = false, targetFragment: BasePopupFragment? = null): FinalizeRegistrationAlertFragment = FinalizeRegistrationAlertFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_PERSISTANT, isPersistant)
                putBoolean(IS_DISCONNECTING, isDisconnecting)
                putBoolean(IS_BUYING, isBuying)
                // Only the class name is stored, not the instance. A null target writes no key, so
                // onCreate leaves targetFragment null.
                targetFragment?.let { putString(TARGET_FRAGMENT, targetFragment.javaClass.name) }
            }
        }
    }

    private var isPersistant = false
    private var isDisconnecting = false
    private var isBuying = false
    private var targetFragment: BasePopupFragment? = null

    private lateinit var mBinding: FragmentPopupPromptFinalizeRegistrationBinding

    override var isClosableOnBack = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isPersistant = it.getBoolean(IS_PERSISTANT)
            isDisconnecting = it.getBoolean(IS_DISCONNECTING)
            isBuying = it.getBoolean(IS_BUYING)
            // A fresh instance with no arguments is built from the stored name, so the class needs
            // a public no-argument constructor.
            targetFragment = it.getString(TARGET_FRAGMENT)?.let { className ->
                Class.forName(className).newInstance() as BasePopupFragment
            }
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentPopupPromptFinalizeRegistrationBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.context = this
        mBinding.isDisconnecting = isDisconnecting
        // Disconnecting takes precedence over buying: with both true, the registration-complete
        // text shows. With only isBuying true, three strings are joined by newlines. Otherwise the
        // finalize description shows.
        mBinding.content =
            if (isDisconnecting) getString(R.string.register_complete_description)
            else (if (isBuying) getString(R.string.payment_accepted) + "\n" + getString(R.string.bank_message_pa) + "\n" + getString(R.string.paiment_validate_account) else getString(R.string.register_finalize_description))
    }

    fun finalizeAccount() {
        openNewPopup(RegisterFragment())
        // With isPersistant true, this prompt is not closed after the registration popup is
        // opened.
        if (!isPersistant) {
            closeSelf(true)
        }
    }

    fun cancel() {
        // Reopens the popup named in newInstance, if any, before closing.
        targetFragment?.let { openNewPopup(it) }
        closeSelf(true)
    }

    fun disconnect() {
        // The cast throws if the parent activity is not a BaseActivity. If the activity reference
        // is gone, nothing happens.
        parentActivity?.get()?.let { (it as BaseActivity).disconnectPlayer() }
    }

}
