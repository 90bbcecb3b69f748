/*
 * Shows a confirmation popup for replaying the intro, backed by the ReplayViewModel shared with
 * the host activity through Koin. Confirming disables both buttons and asks the view model to
 * restart the intro, and the popup watches replaySuccess so it can re-enable the buttons when an
 * intro replay fails.
 */
package com.lanvavel.moonlight.fragments.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanvavel.moonlight.databinding.FragmentConfirmIntroReplayBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.viewmodels.ReplayViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ReplayIntroFragment : CommonPopup() {
    private lateinit var mBinding: FragmentConfirmIntroReplayBinding
    private val mReplayViewModel by sharedViewModel<ReplayViewModel>()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentConfirmIntroReplayBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands this fragment to the layout's binding variable, which is how the layout can reach
        // validate and cancel.
        mBinding.context = this

        // Results that are not for the intro are skipped; on success the buttons are left
        // disabled.
        mReplayViewModel.replaySuccess.observe(viewLifecycleOwner) { data ->
            if(!data.isIntro) return@observe

            if(!data.success) {
                mBinding.replayIntroValidate.isEnabled = true
                mBinding.replayIntroCancel.isEnabled = true
            }
        }
    }

    fun validate() {
        // Both buttons are disabled first so a second tap cannot start another restart or close
        // the popup while one is pending; only a failed intro result turns them back on.
        mBinding.replayIntroValidate.isEnabled = false
        mBinding.replayIntroCancel.isEnabled = false

        mReplayViewModel.restartIntro()
    }

    fun cancel() {
        closeSelf(true)
    }
}
