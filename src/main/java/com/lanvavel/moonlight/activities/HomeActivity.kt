/*
 * Shows a connected player's home and sends them back into the story. onCreate binds the content,
 * takes the session and the intro NPCs from the intent, and points ApiService at the intro or main
 * storyline. It then wires its observers before asking StoryViewModel for the current story, whose
 * answer sets the chapter title and the game-over flag. The resume button continues that story in
 * StoryActivity or, when the storyline is over, restarts it through ReplayViewModel and opens
 * StoryActivity with no story once the restart succeeds. Menu actions are forwarded to
 * MenuConnectedHandler.
 */
package com.lanvavel.moonlight.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.BuildConfig
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.ActivityHomeBinding
import com.lanvavel.moonlight.delegates.IConnectedMenuHandler
import com.lanvavel.moonlight.delegates.MenuConnectedHandler
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.moments.Null
import com.lanvavel.moonlight.models.viewmodels.NeilReleaseViewModel
import com.lanvavel.moonlight.models.viewmodels.ReplayViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.models.viewmodels.UserViewModel
import com.lanvavel.moonlight.services.NeilReleaseService
import com.lanvavel.moonlight.services.VampireBirthdayService
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.ApplicationImageResolver
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import com.lanvavel.moonlight.views.ActionPointView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Home of a connected player: the vampire, the current chapter and the way back into the story
 */
class HomeActivity : ApplicationActivity(), IConnectedMenuHandler {
    private val mStoryViewModel: StoryViewModel by viewModel()
    private val mReplayViewModel: ReplayViewModel by viewModel()
    private val mUserViewModel: UserViewModel by viewModel()
    private val mNeilReleaseViewModel: NeilReleaseViewModel by viewModel()
    private val menuConnectedHandler = MenuConnectedHandler(this)
    private lateinit var mBinding: ActivityHomeBinding

    /**
     * Story moment the resume button continues
     */
    private var mStory: StoryData? = null

    /**
     * NPCs of the intro, loaded by the launcher
     */
    var introNpcs: List<Npc> = emptyList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The binding is taken from the first child of master_content, so that child must be a
        // view inflated from activity_home.
        mBinding = ActivityHomeBinding.bind(findViewById<ViewGroup>(R.id.master_content).getChildAt(0))
        mBinding.lifecycleOwner = this
        mBinding.context = this
        mBinding.vampireImage = ApplicationImageResolver.getApplicationVampireDrawable(this)
        mBinding.neilReleaseService = NeilReleaseService
        mBinding.vampireBirthdayService = VampireBirthdayService
        // Until the story arrives the flag is false, so resume continues rather than restarts.
        mBinding.isGameOver = false

        // Without a session extra, mPlayerData and ApiService.storyLine keep whatever they already
        // held.
        intent.getParcelableExtra<Session>(Config.SESSION_KEY)?.let { session ->
            mPlayerData.session = session
            mPlayerData.hasData = true
            // A started current story selects the build's storyline; otherwise the intro storyline
            // is played.
            ApiService.storyLine = if (session.currentStoryIsStarted()) BuildConfig.STORY_LINE.toString() else Config.STORY_LINE_INTRO.toString()
        }
        intent.getParcelableArrayListExtra<Npc>("introNpcs")?.let { introNpcs = it }

        ActionPointView.setupObserver(mUserViewModel)
        NeilReleaseService.observe(this, mNeilReleaseViewModel)
        VampireBirthdayService.observe(this, mNeilReleaseViewModel)
        loadingObserver(mStoryViewModel)
        loadingObserver(mReplayViewModel)

        // Each update replaces mStory, so resume continues the latest story received.
        mStoryViewModel.story.observe(this) { story ->
            mStory = story
            mBinding.isGameOver = isGameOver(story)
            story.state?.episode?.let { mBinding.chapter.text = getString(R.string.chapter_title, it.number) }
        }
        // The storyline restarted from its first chapter (the journal's replays start the story themselves)
        mReplayViewModel.replaySuccess.observe(this) { response ->
            if (response?.success == true && mBinding.isGameOver == true) startStory(null)
        }

        mBinding.resume.setOnSingleClickListener {
            // The restart is asynchronous; the replaySuccess observer above opens the story once
            // it succeeds.
            if (mBinding.isGameOver == true) mReplayViewModel.restartCurrentStoryline() else startStory(mStory)
        }

        // Its result reaches the story observer set above.
        mStoryViewModel.getStory()
    }

    /**
     * The storyline's last chapter is over when its end leads to no next episode
     */
    private fun isGameOver(story: StoryData) =
        story is Null && story.moment.nextEpisode == null && story.moment.endEpisode.number == 10 &&
                ApiService.storyLine != Config.STORY_LINE_INTRO.toString()

    private fun startStory(story: StoryData?) {
        startActivity(Intent(this, StoryActivity::class.java).apply {
            story?.let {
                // storyType carries the concrete StoryData class name so the receiver can tell
                // which subtype the parcel holds; a null story sends neither extra.
                putExtra("storyType", it.javaClass.name)
                putExtra("story", it)
            }
        })
        // finish removes home from the back stack, so leaving the story does not land here again.
        finish()
    }

    override fun openBank(view: View) {
        menuConnectedHandler.openBank(view)
    }

    override fun openDisconnect(view: View) {
        menuConnectedHandler.openDisconnect(view)
    }

    override fun openJournal(view: View) {
        menuConnectedHandler.openJournal(view)
    }

    override fun openProfile(view: View) {
        menuConnectedHandler.openProfile(view)
    }

    override fun openVampires(view: View) {
        menuConnectedHandler.openVampires(view)
    }
}
