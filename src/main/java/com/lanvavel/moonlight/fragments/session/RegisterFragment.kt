/*
 * Runs a registration popup that takes an email and password, or a Facebook login, and turns
 * either into a session. The submit button asks the session view model to check the email, and the
 * emailValide observer then registers with the field texts. Facebook info from its view model goes
 * to finalizeAccountWithFacebook instead. A non-null sessionData is stored in PlayerData, and the
 * popup then swaps itself for the account screen plus a success message. mBinding is set in
 * onCreateContent, and onViewCreated's observers and listeners depend on it.
 */
package com.lanvavel.moonlight.fragments.session

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentRegisterEmailAndLoginBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.account.AccountFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.managers.AnalyticsManager
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.FacebookViewModel
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterFragment : CommonPopup() {

    private lateinit var mBinding: FragmentRegisterEmailAndLoginBinding

    private val mPlayerData: PlayerData by inject()
    /**
     * Both view models are scoped to the host activity, so their LiveData can hold values set
     * before this popup was shown.
     */
    private val mSessionViewModel by sharedViewModel<SessionViewModel>()
    private val mFacebookViewModel by sharedViewModel<FacebookViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupObservers()
        this.buildScreen()
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        this.mBinding = FragmentRegisterEmailAndLoginBinding.inflate(inflater, container, false)
        return this.mBinding.root
    }

    override fun onPause() {
        super.onPause()
        this.mSessionViewModel.reset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Facebook callback manager gets the login result this way; without it, the
        // fbCompleteFast login would never reach facebookInfo.
        this.mFacebookViewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun buildScreen() {
        this.mBinding.registerEmail.validations.add { email: String -> Patterns.EMAIL_ADDRESS.matcher(email).matches() }
        // The submit button is enabled only with a password of at least 8 chars and a valid email
        val watcher = object : TextWatcher {
            // This runs before the edit is applied, so afterTextChanged sets the final state:
            // typing the eighth password character sees length 7 here and 8 there.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                this@RegisterFragment.mBinding.registerValidButton.isEnabled = this@RegisterFragment.mBinding.registerPassword.text.toString().length >= 8 && this@RegisterFragment.mBinding.registerEmail.isChecked
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                this@RegisterFragment.mBinding.registerValidButton.isEnabled = this@RegisterFragment.mBinding.registerPassword.text.toString().length >= 8 && this@RegisterFragment.mBinding.registerEmail.isChecked
            }
        }
        // One watcher on both fields means an edit to either one recomputes the button state.
        this.mBinding.registerPassword.addTextChangedListener(watcher)
        this.mBinding.registerEmail.addTextChangedListener(watcher)
        // The inputs are locked during the check so that the texts the emailValide observer later
        // reads for register are the ones that were checked.
        this.mBinding.registerValidButton.setOnSingleClickListener {
            this.mBinding.apply {
                this.registerEmail.isEnabled = false
                this.registerPassword.isEnabled = false
                this.registerValidButton.isEnabled = false
            }
            this.mSessionViewModel.checkEmail(this.mBinding.registerEmail.text.toString())
        }
        this.mBinding.fbCompleteFast.setOnSingleClickListener {
            // This throws if the fragment is not attached to an activity.
            this.mFacebookViewModel.login(this.activity!!)
        }
    }

    private fun setupObservers() {
        // A false value also unlocks the inputs, but no registration follows.
        this.mSessionViewModel.emailValide.observe(this.viewLifecycleOwner) { value ->
            if (value) {
                // Registration starts only after the email check reports true
                this.mSessionViewModel.register(
                    this.mBinding.registerEmail.text.toString(),
                    this.mBinding.registerPassword.text.toString(),
                    true
                )
            }
            // The inputs are unlocked once the check has answered, so a rejected email can be corrected
            this.mBinding.apply {
                this.registerEmail.isEnabled = true
                this.registerPassword.isEnabled = true
                this.registerValidButton.isEnabled = true
            }
        }
        this.mSessionViewModel.sessionData.observe(this.viewLifecycleOwner) { data ->
            if (data != null) {
                // The session is stored even when no activity is available below, and in that case
                // the popup stays open.
                this.mPlayerData.session = data
                this.mPlayerData.hasData = true
                this.parentActivity?.get()?.let { activity ->
                    AnalyticsManager.trackRegisterWithAccount(activity)
                    // The popup closes itself before the account screen opens, and the success
                    // message is opened last.
                    this.closeSelf(false)
                    this.openNewPopup(AccountFragment())
                    this.openNewPopup(
                        MessageFragment.newInstance(
                            activity.getString(R.string.finalize_account_success),
                            MessageFragment.MessageType.SUCCESS
                        )
                    )
                }
            }
        }
        this.mFacebookViewModel.facebookInfo.observe(this.viewLifecycleOwner) { fbInfo ->
            if (fbInfo != null) {
                // Only a non-null value triggers finalization, so a reset or empty value is
                // ignored.
                this.mSessionViewModel.finalizeAccountWithFacebook(
                    fbInfo.email,
                    fbInfo.userId,
                    fbInfo.accessToken
                )
            }
        }
    }
}
