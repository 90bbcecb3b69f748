/*
 * Shows a popup at the end of a storyline offering to replay it. The yes button asks the shared
 * replay view model to restart the current storyline, and when its replaySuccess result reports
 * success, the shared story view model reloads the story. The no button opens the vampire menu
 * popup instead.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentPopupPromptStorylineEndBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.vampire.MenuVampiresFragment
import com.lanvavel.moonlight.models.viewmodels.ReplayViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StorylineEndFragment : CommonPopup() {
	companion object {
		fun newInstance(args: Bundle?) = StorylineEndFragment().apply {
			arguments = args
		}
	}

	private lateinit var mBinding: FragmentPopupPromptStorylineEndBinding

	/**
	 * Both view models are obtained through Koin's sharedViewModel, so they are scoped to the host
	 * activity and this popup shares their state with other screens.
	 */
	private val mReplayViewModel: ReplayViewModel by sharedViewModel()
	private val mStoryViewModel: StoryViewModel by sharedViewModel()

	override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? {
		mBinding = FragmentPopupPromptStorylineEndBinding.inflate(LayoutInflater.from(activity), container, false)

		return mBinding.root
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)

		mBinding.vampireName = getString(R.string.app_name)
		// The observer is tied to viewLifecycleOwner, so it stops with the view. A null response
		// or an unsuccessful one is ignored, and only success triggers getStory.
		mReplayViewModel.replaySuccess.observe(
			viewLifecycleOwner,
			{ response ->
				response?.let {
					if (it.success) {
						mStoryViewModel.getStory()
					}
				}
			}
		)

		requireView().findViewById<Button>(R.id.storyline_end_yes).setOnSingleClickListener {
			mReplayViewModel.restartCurrentStoryline()
		}

		requireView().findViewById<Button>(R.id.storyline_end_no).setOnSingleClickListener {
			openNewPopup(MenuVampiresFragment())
		}
	}
}
