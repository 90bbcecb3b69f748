/*
 * A popup that lets the player change their account email. Three validated fields (new email,
 * confirmation, password) each get a rule, and one shared TextWatcher enables or disables the
 * submit button on every edit. The click handler checks the inputs again and calls editEmail on
 * the activity-shared ProfileViewModel. An observer on emailChangeSuccess then shows a success
 * message that leads back to AccountFragment. Both setup methods use requireView, so they must run
 * from onViewCreated, after the view exists.
 */
package com.lanvavel.moonlight.fragments.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import com.lanvavel.moonlight.utils.isValidEmail
import com.lanvavel.moonlight.views.ValidatableEditText
import com.facebook.AccessToken
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountEmailFragment : CommonPopup() {

    private val mProfileViewModel: ProfileViewModel by sharedViewModel()
    private val mPlayerData: PlayerData by inject()

    private fun buildScreen() {

        requireView().findViewById<ValidatableEditText>(R.id.account_email_confirm).validations.apply {
            add {
                // Passing the field itself lets validateForm re-validate the partner field, but
                // only while this field has focus.
                validateForm(requireView().findViewById(R.id.account_email_confirm))

                return@add requireView().findViewById<ValidatableEditText>(R.id.account_email_new).isChecked &&
                        it.isValidEmail() && it == requireView().findViewById<ValidatableEditText>(R.id.account_email_new).text.toString()
            }
        }

        requireView().findViewById<ValidatableEditText>(R.id.account_email_password).validations.apply {
            add {
                validateForm(requireView().findViewById(R.id.account_email_password))

                // Only length is checked here: "1234567" fails and "12345678" passes.
                return@add it.length >= 8
            }
        }

        requireView().findViewById<ValidatableEditText>(R.id.account_email_new).validations.apply {
            add {
                validateForm(requireView().findViewById(R.id.account_email_new))

                return@add it.isValidEmail()
            }
        }

        // One watcher instance is attached to each watched field. It first calls
        // validateForm(null), which sets isEnabled from the confirm and new fields. It then
        // overwrites isEnabled from the password and confirm state.
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateForm(null)

                requireView().findViewById<Button>(R.id.account_email_button).apply {
                    // When the password field is hidden, only the confirmation's checked state
                    // decides. Otherwise the password and the confirmation must both be checked.
                    isEnabled = if (requireView().findViewById<ValidatableEditText>(R.id.account_email_password).visibility == View.INVISIBLE)
                        requireView().findViewById<ValidatableEditText>(R.id.account_email_confirm).isChecked
                    else
                        requireView().findViewById<ValidatableEditText>(R.id.account_email_password).isChecked && requireView().findViewById<ValidatableEditText>(R.id.account_email_confirm).isChecked
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.run {
            requireView().findViewById<ValidatableEditText>(R.id.account_email_confirm).addTextChangedListener(this)

            requireView().findViewById<ValidatableEditText>(R.id.account_email_new).addTextChangedListener(this)

            // A Facebook user without a password never sees or edits the password field. The field
            // gets no watcher, so the button logic takes the INVISIBLE branch.
            if (mPlayerData.isFacebookUser() && !mPlayerData.session.user.hasPassword) {
                requireView().findViewById<ValidatableEditText>(R.id.account_email_password).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ValidatableEditText>(R.id.account_email_password).addTextChangedListener(this)
            }
        }

        requireView().findViewById<Button>(R.id.account_email_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val email = requireView().findViewById<ValidatableEditText>(R.id.account_email_new).text.toString()
                val confirm = requireView().findViewById<ValidatableEditText>(R.id.account_email_confirm).text.toString()
                val password: String
                val facebookToken: String

                // Facebook users send an empty password and the current Facebook access token.
                // Everyone else sends the typed password and an empty token.
                if (mPlayerData.isFacebookUser()) {
                    password = ""
                    facebookToken = AccessToken.getCurrentAccessToken()!!.token
                } else {
                    password = requireView().findViewById<ValidatableEditText>(R.id.account_email_password).text.toString()
                    facebookToken = ""
                }

                // The button state can lag behind the text, so these checks run again at submit.
                // editEmail is called only when the email is valid, matches the confirmation, and
                // at least one credential is non-empty.
                if (email.isValidEmail() && email == confirm && (password.isNotEmpty() || facebookToken.isNotEmpty())) {
                    mProfileViewModel.editEmail(email, password, facebookToken)
                }
            }
        })
    }

    private fun setupObservers() {
        // Only a true value reacts. Any other emitted value is ignored.
        mProfileViewModel.emailChangeSuccess.observe(viewLifecycleOwner, Observer {
            when (it) {
                true -> {
                    openNewPopup(MessageFragment.newInstance(
                            getString(R.string.account_changed_email),
                            MessageFragment.MessageType.SUCCESS
                    ).apply { setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // Tapping the success message replaces it with the main account popup.
                            openNewPopup(AccountFragment())
                        }
                    }) })
                }
                else -> {}
            }
        })
    }

    /**
     * from names the field that triggered validation. With null, no cross-validation runs and only
     * the button state is recomputed.
     */
    private fun validateForm(from: EditText?) {
        if (from == requireView().findViewById<ValidatableEditText>(R.id.account_email_new) && requireView().findViewById<ValidatableEditText>(R.id.account_email_new).isFocused) {
            requireView().findViewById<ValidatableEditText>(R.id.account_email_confirm).validate()
        }

        if (from == requireView().findViewById<ValidatableEditText>(R.id.account_email_confirm) && requireView().findViewById<ValidatableEditText>(R.id.account_email_confirm).isFocused) {
            requireView().findViewById<ValidatableEditText>(R.id.account_email_new).validate()
        }

        requireView().findViewById<Button>(R.id.account_email_button).apply {
            isEnabled = requireView().findViewById<ValidatableEditText>(R.id.account_email_confirm).isChecked && requireView().findViewById<ValidatableEditText>(R.id.account_email_new).isChecked
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_account_email, container, false)
    }

    override fun onDetach() {
        // The view model is shared beyond this fragment, so its state is reset when the popup
        // detaches.
        mProfileViewModel.reset()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before the listeners are wired. Both need the created view.
        setupObservers()
        buildScreen()
    }
}
