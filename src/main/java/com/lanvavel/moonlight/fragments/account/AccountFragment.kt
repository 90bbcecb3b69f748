/*
 * A popup screen for the player's account. It inflates a data-bound layout and passes the binding
 * the injected player data and the fragment itself. Its public event methods open further popups,
 * or link and unlink Facebook through a view model shared with the activity. Activity results are
 * forwarded to that view model's callback manager.
 */
package com.lanvavel.moonlight.fragments.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.databinding.FragmentAccountBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.session.RegisterFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.FacebookViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountFragment : CommonPopup() {
    /**
     * Assigned only in onCreateContent, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentAccountBinding
    private val mFacebookViewModel: FacebookViewModel by sharedViewModel()
    private val mPlayerData: PlayerData by inject()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        mBinding = FragmentAccountBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.mPlayerData = mPlayerData
        mBinding.context = this
    }

    /*****************************************
     * Public methods
     ****************************************/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The callback manager only learns the outcome of a Facebook login started by linkFacebook
        // through this forwarded result.
        mFacebookViewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /*****************************************
     * Public event methods
     ****************************************/
    fun openDeleteAccountFragment() {
        openNewPopup(AccountDeleteFragment())
    }

    fun openAccountPasswordFragment() {
        openNewPopup(AccountPasswordFragment())
    }

    fun openAccountEmailFragment() {
        openNewPopup(AccountEmailFragment())
    }

    fun openFirstnameFragment() {
        openNewPopup(FirstnameFragment.newInstance(false, false, null))
    }

    fun openRegisterFragment() {
        openNewPopup(RegisterFragment())
    }

    fun openAccountAvatarFragment() {
        openNewPopup(AccountAvatarFragment())
    }

    fun linkFacebook() {
        // Must be called while attached to an activity; otherwise the !! throws
        // NullPointerException.
        val activity = this.activity!!
        mFacebookViewModel.link(activity)
    }

    fun unlinkFacebook() {
        mFacebookViewModel.unlink()
    }
}
