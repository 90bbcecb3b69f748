/*
 * Shows a confirm dialog for deleting the player's account. Ticking a checkbox enables the delete
 * button, which asks the shared ProfileViewModel to delete the account. A true deleteSuccess value
 * makes the parent activity remove its keys and redirect to login. A false value leaves the dialog
 * open.
 */
package com.lanvavel.moonlight.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.activities.BaseActivity
import com.lanvavel.moonlight.databinding.FragmentAccountDeleteBinding
import com.lanvavel.moonlight.fragments.AlertFragment
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountDeleteFragment : AlertFragment() {
    // View bindings
    private lateinit var mBinding: FragmentAccountDeleteBinding

    // Models
    private val mProfileViewModel: ProfileViewModel by sharedViewModel()

    /**
     * Lets the back button close this dialog.
     */
    override var isClosableOnBack: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Unticking the box turns the button off again, so deletion needs the box ticked.
        mBinding.confirmDeleteCheck.setOnCheckedChangeListener { _, isChecked ->
            mBinding.confirmDeleteButton.isEnabled = isChecked
        }

        // Add listener on delete button
        mBinding.confirmDeleteButton.setOnSingleClickListener {
            mProfileViewModel.deleteAccount()
        }

        mProfileViewModel.deleteSuccess.observe(viewLifecycleOwner) {
            // If parentActivity is null or get() returns null, the safe calls skip removeKeys and
            // the redirect.
            if (it) {
                (parentActivity?.get() as BaseActivity?)
                    ?.removeKeys()
                    ?.redirectToLogin()
            }
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        // Create view binding
        mBinding = FragmentAccountDeleteBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        // The view model is shared with the activity, so it is reset here when this fragment
        // detaches.
        mProfileViewModel.reset()
    }
}
