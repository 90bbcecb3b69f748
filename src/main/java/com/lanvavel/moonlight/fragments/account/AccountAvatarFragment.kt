/*
 * Shows a popup where the player picks a new avatar from a horizontal list and saves it through
 * ProfileViewModel. Each list item's click goes to onClick, which stores the pick in avatarPicked.
 * The confirm button is enabled only while that pick differs from the avatar in the session.
 * Confirming calls editAvatar; the observer on avatarChangeSuccess then either writes the new id
 * into the session and closes the popup, or re-enables the button. mBinding must be inflated in
 * onCreateContent before onViewCreated touches it.
 */
package com.lanvavel.moonlight.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvavel.moonlight.adapters.AccountAvatarAdapter
import com.lanvavel.moonlight.adapters.Avatar
import com.lanvavel.moonlight.databinding.FragmentAccountAvatarBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import com.lanvavel.moonlight.utils.NpcResourceResolver
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * avatarPicked starts as the session's current avatar, so the popup opens with nothing new
 * selected.
 */
class AccountAvatarFragment : CommonPopup() {
    // View bindings
    private lateinit var mBinding: FragmentAccountAvatarBinding

    // Models
    private val mProfileViewModel: ProfileViewModel by viewModel()

    // Data
    private val mPlayerData: PlayerData by inject()
    // Avatar id picked
    private var avatarPicked = mPlayerData.session.user.player.avatar

    // On avatar picked
    val onClick: (Int) -> Unit = {
        mBinding.accountAvatarButton.isEnabled = it != mPlayerData.session.user.player.avatar
        avatarPicked = it
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Add listener on confirm button
        mBinding.accountAvatarButton.setOnSingleClickListener {
            // Disabling the button blocks repeat requests until the observer sees a result, which
            // either closes the popup or turns the button back on.
            it.isEnabled = false
            mProfileViewModel.editAvatar(avatarPicked)
        }

        // Resolve recycler view adapters
        val avatars = NpcResourceResolver.avatarMap.map {
            // Each adapter item holds its avatar value plus a click listener that carries the map
            // key as its id.
            Avatar(it.value, AccountAvatarAdapter.HolderViewClickListener(it.key, onClick))
        }.toSortedSet { p1, p2 ->
            // Sort by avatarPicked id and then by id
            when {
                // Puts the selected avatar first and sorts the rest by ascending id, so with
                // avatarPicked 3 and ids 1, 2, 3 the order is 3, 1, 2; items whose ids compare
                // equal count as duplicates in the sorted set.
                avatarPicked == p1.onclick.id -> -1
                avatarPicked == p2.onclick.id -> 1
                else -> p1.onclick.id - p2.onclick.id
            }
        }.toTypedArray()

        // Create adapter and add it to the recycler view
        mBinding.accountAvatarList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.accountAvatarList.adapter = AccountAvatarAdapter(avatars, avatarPicked)

        mProfileViewModel.avatarChangeSuccess.observe(viewLifecycleOwner) {
            // A null error means success, and it.data holds the saved avatar id.
            if (it.error == null) {
                // Update in-memory user data
                mPlayerData.session = mPlayerData.session.apply {
                    // Changes the session object in place, then assigns it back to
                    // mPlayerData.session.
                    user.player.avatar = it.data
                }

                closeSelf(false)
            } else {
                // Re-enable confirm button
                mBinding.accountAvatarButton.isEnabled = true
            }
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentAccountAvatarBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Resets this fragment's ProfileViewModel when the fragment detaches.
        mProfileViewModel.reset()
    }
}
