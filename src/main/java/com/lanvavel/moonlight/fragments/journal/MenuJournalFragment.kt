/*
 * Journal popup that shows the album's pictures in a horizontal list and offers replay-chapter and
 * replay-intro actions. Three view models are shared with the host through Koin: the story decides
 * button visibility and labels, the album fills the list, and replay results launch StoryActivity.
 * The story observer is active only between onResume and onPause, while the album and replay
 * observers follow the view lifecycle. mBinding is assigned in onCreateContent and read by every
 * other method, so that method must run first.
 */
package com.lanvavel.moonlight.fragments.journal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.adapters.MenuJournalItemAdapter
import com.lanvavel.moonlight.databinding.FragmentMenuJournalBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.entities.PictureData
import com.lanvavel.moonlight.models.viewmodels.PictureViewModel
import com.lanvavel.moonlight.models.viewmodels.ReplayViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MenuJournalFragment : CommonPopup() {

    private val mViewModel: PictureViewModel by sharedViewModel()
    private val mStoryViewModel: StoryViewModel by sharedViewModel()
    private val mReplayViewModel: ReplayViewModel by sharedViewModel()
    private lateinit var mBinding: FragmentMenuJournalBinding

    override fun onResume() {
        super.onResume()
        // The observer is added on each resume and removed in onPause, so repeated resumes do not
        // stack observers.
        mStoryViewModel.story.observe(this) {
            // A missing state or episode counts as 0, so episode 0 or 1 hides the replay-chapter
            // button and episode 2 shows it.
            val episodeNumber = it.state?.episode?.number ?: 0
            mBinding.journalButtonReplayChapter.visibility = if (episodeNumber <= 1) View.GONE else View.VISIBLE
            // storyLine is compared as a string, so the config constant is converted with toString
            // before comparing.
            if (ApiService.storyLine == Config.STORY_LINE_INTRO.toString()) {
                mBinding.journalButtonReplayIntro.text = getString(R.string.btn_lbl_continue_intro)
            } else {
                mBinding.journalButtonReplayIntro.text = getString(R.string.btn_lbl_replay_intro)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mStoryViewModel.story.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.journalList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.journalButtonReplayChapter.setOnSingleClickListener { openNewPopup(ReplayChapterFragment()) }
        mBinding.journalButtonReplayIntro.setOnSingleClickListener {
            // While the intro line is current, the click resumes the story instead of opening the
            // replay popup. StoryActivity starts only when the host is not already one, and
            // nothing happens if the host reference is gone.
            if (ApiService.storyLine == Config.STORY_LINE_INTRO.toString()) {
                val activity = parentActivity?.get()
                if (activity != null && activity !is StoryActivity) startStory()
                return@setOnSingleClickListener
            }

            openNewPopup(ReplayIntroFragment())
        }

        // Any emission, including null, re-enables the intro button. Only a successful result
        // starts the story, and an intro replay first switches the global story line to the intro.
        mReplayViewModel.replaySuccess.observe(viewLifecycleOwner) {
            mBinding.journalButtonReplayIntro.isEnabled = true
            if (it?.success == true) {
                if (it.isIntro) {
                    ApiService.storyLine = Config.STORY_LINE_INTRO.toString()
                }

                startStory()
            }
        }

        val adapter = MenuJournalItemAdapter()
        // A null album leaves the list unchanged. Entries without an unlocked picture map to id 0,
        // version 0, empty name and security, and the boolean argument set to true.
        mViewModel.album.observe(viewLifecycleOwner) { items ->
            items?.let {
                val pictureData = it.map {
                    PictureData(
                            it.unlockedPicture?.id ?: 0,
                            it.unlockedPicture?.version ?: 0,
                            it.unlockedPicture?.name ?: "",
                            it.unlockedPicture?.security ?: "",
                            it.unlockedPicture == null,
                            episode = it.episode,
                            ending = it.ending
                    )
                }

                adapter.setPictures(pictureData.toMutableList())
                // The same adapter instance is reused across emissions. Its click handler opens
                // the illustration popup for the tapped picture.
                mBinding.journalList.adapter = adapter
                adapter.setOnIlluClick { picture ->
                    openNewPopup(MenuJournalIllustrationFragment.newInstance(picture))
                }
            }
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentMenuJournalBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    private fun startStory() {
        startActivity(Intent(context, StoryActivity::class.java))
    }

}
