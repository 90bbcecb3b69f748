/*
 * Login popup that checks the email and password fields, sends them to the shared session view
 * model and reacts to its answer. login() disables the submit button and starts the request. A
 * non-null session stores its key pair in ApiService and in preferences, then opens HomeActivity
 * with the session and finishes the current activity. An error or a null session re-enables the
 * button. An error with a message also shows it in a popup and clears the password. Detaching
 * calls reset() on the view model.
 */
package com.lanvavel.moonlight.fragments.session

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.databinding.FragmentLoginBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.managers.AppManager
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.services.api.ApiService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginFragment : CommonPopup() {

    private lateinit var mBinding: FragmentLoginBinding
    /**
     * The view model is scoped to the hosting activity rather than to this popup, so its state
     * outlives the fragment; onDetach calls reset() on it.
     */
    private val mSessionViewModel: SessionViewModel by sharedViewModel()
    private val mAppManager: AppManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.context = this
        mBinding.loginEmail.validations.add { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
        mBinding.loginPassword.validations.add { it.isNotEmpty() }

        // The submit button is only enabled once both fields pass their validations
        val watcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Runs after every edit to either field, so the button stays disabled until the
                // email matches the address pattern and the password is non-empty.
                mBinding.loginValid.isEnabled = mBinding.loginEmail.isChecked && mBinding.loginPassword.isChecked
            }
        }

        mBinding.loginEmail.addTextChangedListener(watcher)
        mBinding.loginPassword.addTextChangedListener(watcher)

        // The button is re-enabled for every error. The popup and the password clearing happen
        // only when the message is non-empty.
        mSessionViewModel.error.observe(viewLifecycleOwner) {
            mBinding.loginValid.isEnabled = true
            if (it.message.isNotEmpty()) {
                openNewPopup(MessageFragment.newInstance(it.message, MessageFragment.MessageType.ERROR))
                mBinding.loginPassword.setText("")
            }
        }

        mBinding.loginForgottenPassword.setOnClickListener {
            openNewPopup(ForgottenPasswordFragment.newInstance(getString(R.string.forgotten_password), getString(R.string.email_hint)).apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            })
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentLoginBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered in onAttach with the fragment as owner, so it is tied to the fragment's
        // lifecycle rather than the view's. The keys are set on ApiService before they are saved,
        // and the saved values are read back from ApiService.
        mSessionViewModel.sessionData.observe(this) {
            if (it != null) {
                ApiService.privateKey = it.userSession.privateKey
                ApiService.publicKey = it.userSession.publicKey

                mAppManager.setPref(Config.publicKey, ApiService.publicKey)
                mAppManager.setPref(Config.privateKey, ApiService.privateKey)

                val homeIntent = Intent(activity, HomeActivity::class.java)
                homeIntent.putExtra("session", it)

                activity?.startActivity(homeIntent)
                activity?.finish()
            } else {
                mBinding.loginValid.isEnabled = true
            }
        }
    }

    override fun onDetach() {
        super.onDetach()

        mSessionViewModel.reset()
    }

    fun login() {
        // Stays disabled until the view model reports back through sessionData or error, whose
        // observers re-enable it, so repeated taps cannot send duplicate login requests.
        mBinding.loginValid.isEnabled = false
        mSessionViewModel.login(mBinding.loginEmail.text.toString(), mBinding.loginPassword.text.toString())
    }
}
