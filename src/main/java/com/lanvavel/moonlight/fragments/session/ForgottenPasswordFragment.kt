/*
 * A popup that collects an email address and asks the activity-shared SessionViewModel to start a
 * forgotten-password request. newInstance stores title, hint and button label in the arguments.
 * onCreate reads them back, and onViewCreated applies them to the binding, sets up email
 * validation and wires the button. A click runs validateMail. A valid address registers a one-shot
 * success observer and then calls forgottenPassword. An invalid one shows an error through the
 * errorMessage setter.
 */
package com.lanvavel.moonlight.fragments.session

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentForgottenPasswordBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.utils.isValidEmail
import com.lanvavel.moonlight.utils.observeOnce
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ForgottenPasswordFragment : CommonPopup() {

    /**
     * The setter writes to mBinding, so it must only be assigned after onCreateContent has
     * inflated the binding. Null or empty text hides the error view.
     */
    private var errorMessage: String? = null
        set(value) {
            field = value

            if(!value.isNullOrEmpty()) {
                mBinding.popupEditError.visibility = View.VISIBLE
                mBinding.popupEditError.text = field
            }
            else {
                mBinding.popupEditError.visibility = View.GONE
            }
        }

    private lateinit var mBinding: FragmentForgottenPasswordBinding

    private val mSessionViewModel: SessionViewModel by sharedViewModel()

    private var title: String = ""
    private var hint: String = ""
    private var buttonName: String = ""

    /**
     * This is read once in onViewCreated, so it must be set before the view is created. Changes
     * made later do not reach the field.
     */
    var inputType: Int = InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to an empty string, which onViewCreated treats as "not
            // provided".
            title = it.getString(ARG_TITLE) ?: ""
            hint = it.getString(ARG_HINT) ?: ""
            buttonName = it.getString(ARG_BUTTON_NAME) ?: ""
        }
    }

    override fun onCreateContent(inflater : LayoutInflater, container: ViewGroup?) : View {
        mBinding = FragmentForgottenPasswordBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty title hides the title view. An empty hint keeps the layout's own hint. An empty
        // button name uses R.string.validate.
        if(title.isEmpty()) mBinding.popupTitle.visibility = View.GONE
        else mBinding.popupTitle.text = title
        if(hint.isNotEmpty()) {
            mBinding.popupEdit.hint=hint
        }
        if(buttonName.isNotEmpty()) {
            mBinding.popupValid.text = buttonName
        }
        else {
            mBinding.popupValid.text = getString(R.string.validate)
        }

        mBinding.popupEdit.inputType = inputType
        // The email check is added to popupEdit's validations, and afterTextChanged below copies
        // popupEdit.isChecked into the button's enabled state.
        mBinding.popupEdit.validations.add { it.isValidEmail() }
        mBinding.popupEdit.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This runs after every edit, so the button state follows the current text.
                mBinding.popupValid.isEnabled=mBinding.popupEdit.isChecked
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        mBinding.popupValid.setOnSingleClickListener {
            validateMail()
        }
    }

    private fun validateMail() {
        val email = mBinding.popupEdit.text.toString()
        // The address is checked again at click time, and an invalid address sets the error text
        // instead of sending a request.
        if(email.isValidEmail()) {
            // The success observer is registered before forgottenPassword is called, so it is
            // already in place when the request starts; a success popup opens only when that
            // signal reports a success.
            mSessionViewModel.forgottenPasswordSuccess.observeOnce { success ->
                if (!success) return@observeOnce
                val message = getString(R.string.forgotten_email_message)
                val popUpMessage = MessageFragment.newInstance(message, MessageFragment.MessageType.SUCCESS)
                openNewPopup(popUpMessage)
            }
            mSessionViewModel.forgottenPassword(email)
        } else{
            errorMessage = getString(R.string.email_invalid)
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_HINT = "hint"
        private const val ARG_BUTTON_NAME = "button"
        /**
         * For example, newInstance(hint = "Email") shows no title, uses "Email" as the hint, and
         * labels the button with R.string.validate.
         */
        fun newInstance(title: String="", hint: String="", buttonName: String="") =
            ForgottenPasswordFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_HINT, hint)
                    putString(ARG_BUTTON_NAME, buttonName)
                }
            }
    }
}
