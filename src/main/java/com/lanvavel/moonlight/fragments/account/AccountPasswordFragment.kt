/*
 * A popup form lets the signed-in player set or change a password. Validators and a shared text
 * watcher keep the submit button enabled only while the new and confirmation fields both pass. On
 * click, the form sends the old and new passwords to the activity-scoped ProfileViewModel, plus
 * the current Facebook access token when the user has no password yet. The view model's success
 * and error LiveData then show a message or mark the old field invalid.
 */
package com.lanvavel.moonlight.fragments.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import com.lanvavel.moonlight.views.ValidatableEditText
import com.facebook.AccessToken
import kotlinx.android.synthetic.main.fragment_account_password.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountPasswordFragment : CommonPopup() {
    private val mProfileViewModel: ProfileViewModel by sharedViewModel()
    internal val mPlayerData: PlayerData by inject()

    private var mOldPassword: String = ""
    private var mNewPassword: String = ""

    /**
     * The sibling field is re-validated only when the change came from that focused field, which
     * keeps the two validators from calling each other endlessly. A null source only recomputes
     * the button state.
     */
    private fun validateForm(from: EditText?) {
        if (from == account_password_new && account_password_new.isFocused) {
            account_password_confirm.validate()
        }
        if (from == account_password_confirm && account_password_confirm.isFocused) {
            account_password_new.validate()
        }

        account_password_button.isEnabled = (
            account_password_confirm.isChecked
            && account_password_new.isChecked
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // On success the local hasPassword flag is set. Tapping the message opens AccountFragment.
        mProfileViewModel.passwordChangeSuccess.observe(viewLifecycleOwner, Observer {
            if (it) {
                val message = MessageFragment.newInstance(
                    getString(R.string.account_changed_pwd),
                    MessageFragment.MessageType.SUCCESS
                )
                message.setOnClickListener {
                    this.openNewPopup(AccountFragment())
                }
                this.openNewPopup(message)
                mPlayerData.session.user.hasPassword = true
            }
        })

        // The old-password field is marked invalid only when it was shown; otherwise this observer
        // changes nothing visible.
        mProfileViewModel.error.observe(viewLifecycleOwner, Observer {
            if (mPlayerData.session.user.hasPassword) {
                account_password_old.setState(ValidatableEditText.ValidationState.INVALID)
            }
        })
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_account_password, container, false)
    }

    override fun onDetach() {
        // sharedViewModel scopes the view model to the activity, so it outlives this popup and is
        // reset on the way out.
        mProfileViewModel.reset()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each validator refreshes the form with its own field as the source, then returns
        // validity. For example, "abc1234" (7 chars) fails and "abc12345" passes.
        account_password_new.validations.add {
            validateForm(account_password_new)

            it.length >= 8
        }

        // The confirmation must be long enough and match the new password
        account_password_confirm.validations.add {
            validateForm(account_password_confirm)

            it.length >= 8 && it == account_password_new.text.toString()
                && (account_password_new.text.toString().isEmpty() || it == account_password_new.text.toString())
        }

        // The watcher passes null, so typing refreshes only the button and never triggers
        // cross-validation.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateForm(null)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        account_password_new.addTextChangedListener(watcher)
        account_password_confirm.addTextChangedListener(watcher)

        // Old-password rules apply only to users who already have one. Otherwise the field is
        // hidden, but its empty text is still read on submit.
        if (mPlayerData.session.user.hasPassword) {
            account_password_old.validations.add {
                validateForm(account_password_old)

                it.length >= 8
            }

            account_password_old.addTextChangedListener(watcher)

            // A second rule on the new field makes a long-enough password fail when it equals the
            // old one.
            account_password_new.validations.add {
                it != account_password_old.text.toString()
            }
        } else {
            account_password_old.visibility = View.GONE
        }

        account_password_button.setOnSingleClickListener {
            mOldPassword = account_password_old.text.toString()
            mNewPassword = account_password_new.text.toString()

            // The Facebook token is sent only for users without a password; otherwise it stays
            // null.
            var facebookToken: String? = null
            if (!mPlayerData.session.user.hasPassword) {
                facebookToken = AccessToken.getCurrentAccessToken().token
            }

            mProfileViewModel.editPassword(mOldPassword, mNewPassword, facebookToken)
        }
    }
}
