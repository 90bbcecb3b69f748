/*
 * Fills the birthday popup from VampireBirthdayService. onCreateContent inflates the binding into
 * mBinding, onViewCreated then sets the layout variables, and onClickButton closes the popup
 * before opening the bank.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentVampireBirthdayIntroPopupBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.services.NeilReleaseService
import com.lanvavel.moonlight.services.VampireBirthdayService

/**
 * Presents a vampire's birthday event and leads to the bank, where its bonus levels are
 */
class CurrentVampireBirthdayIntroFragment : CommonPopup() {
    private lateinit var mBinding: FragmentVampireBirthdayIntroPopupBinding

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        // mBinding is lateinit, so onViewCreated depends on this having run first; reading it
        // earlier throws UninitializedPropertyAccessException.
        mBinding = FragmentVampireBirthdayIntroPopupBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name is capitalised for display, e.g. "abc" becomes "Abc"; with no vampire the app
        // name is used, while the vampire variable set below stays null.
        val vampireName = VampireBirthdayService.vampire?.replaceFirstChar { it.uppercase() } ?: getString(R.string.app_name)
        mBinding.context = this
        mBinding.vampireBirthdayService = VampireBirthdayService
        mBinding.vampire = VampireBirthdayService.vampire
        mBinding.vampireName = vampireName
        mBinding.title = getString(R.string.vampire_birthday_title, vampireName)
        mBinding.message = getString(R.string.vampire_birthday_message, vampireName)
        mBinding.note = getString(R.string.vampire_birthday_note)
        mBinding.button = getString(R.string.vampire_birthday_button)
    }

    fun onClickButton(view: View) {
        // closeSelf comes first, with true marking the close as the user's; openBank gets null
        // when parentActivity is null or its get() returns null.
        closeSelf(true)
        NeilReleaseService.openBank(parentActivity?.get())
    }
}
