/*
 * Runs the story screen: it binds and starts the music and sound-effect services, then draws each
 * story moment that the story view model publishes. Each StoryData is flattened by loadStory into
 * a StoryDatas, which fills the npc, bubble, narration, response and place-transition layouts.
 * Picking a response goes back to the view model through talk or end, and the view model publishes
 * the next moment, closing the loop. A moment with no content also runs the end-of-episode
 * branching. Lifecycle callbacks pause, resume and tear down the services and the npc layout, and
 * the menu buttons go to a shared handler.
 */
package com.lanvavel.moonlight.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.lanvavel.moonlight.BuildConfig
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.delegates.IConnectedMenuHandler
import com.lanvavel.moonlight.delegates.Live2dNpcsCheckerHandler
import com.lanvavel.moonlight.delegates.MenuConnectedHandler
import com.lanvavel.moonlight.fragments.alert.EndBetaAlertFragment
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.fragments.alert.NewChapterAlertFragment
import com.lanvavel.moonlight.fragments.alert.StorylineEndFragment
import com.lanvavel.moonlight.fragments.alert.WaitNextChapterAlertFragment
import com.lanvavel.moonlight.managers.AnalyticsManager
import com.lanvavel.moonlight.managers.Live2dManager
import com.lanvavel.moonlight.managers.MusicManager
import com.lanvavel.moonlight.managers.NotificationManager
import com.lanvavel.moonlight.managers.SfxManager
import com.lanvavel.moonlight.models.entities.Episode
import com.lanvavel.moonlight.models.entities.NotificationType
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.moments.DialogScene
import com.lanvavel.moonlight.models.entities.moments.MomentEnum
import com.lanvavel.moonlight.models.entities.moments.Null
import com.lanvavel.moonlight.models.entities.moments.NullMoment
import com.lanvavel.moonlight.models.entities.moments.Place
import com.lanvavel.moonlight.models.viewmodels.NpcViewModel
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.firebase.RemoteConfigService
import com.lanvavel.moonlight.services.music.MusicService
import com.lanvavel.moonlight.services.music.SfxService
import com.lanvavel.moonlight.utils.NpcResourceResolver
import com.lanvavel.moonlight.utils.StoryDatas
import com.lanvavel.moonlight.utils.getViewsByTag
import com.lanvavel.moonlight.utils.observeOnce

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_story.*
import kotlinx.coroutines.Job

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the connected-menu callbacks by forwarding each one to MenuConnectedHandler.
 */
class StoryActivity : ApplicationActivity(), IConnectedMenuHandler {
    /**
     * NEXT_BUBBLE and END_SEQUENCE_ID are negative so they cannot clash with real transition ids;
     * loadStory's response listener handles both itself, ignores 0, and sends any other id to the
     * view model.
     */
    companion object {
        const val NEXT_BUBBLE: Int = -2
        const val END_SEQUENCE_ID = -1
        const val WEB_NOMINAL_RATION = 1.4814814f
    }

    /**
     * View models come from Koin's viewModel delegate and the managers from inject; all are
     * resolved lazily on first use.
     */
    private val mStoryViewModel: StoryViewModel by viewModel()
    private val mNpcViewModel: NpcViewModel by viewModel()
    private val mProfileViewModel: ProfileViewModel by viewModel()
    private val live2dManager: Live2dManager by inject()
    private val musicManager: MusicManager by inject()
    private val sfxManager: SfxManager by inject()
    /**
     * Held as LiveData so code that needs the music service can wait for the asynchronous bind
     * with observeOnce; the connection posts the binder's service here and posts null on
     * disconnect.
     */
    internal var musicService: MutableLiveData<MusicService> = MutableLiveData()
    private var playMusicIntent: Intent? = null
    private var endEpisodeFlag = false
    /**
     * The service reference is kept after a disconnect, so sfxBound, not a null check, decides
     * whether a sound is played.
     */
    internal var sfxService: SfxService? = null
    private var playSfxIntent: Intent? = null
    internal var sfxBound = false
    private val menuConnectedHandler = MenuConnectedHandler(this)
    private val live2dNpcsCheckerHandler = Live2dNpcsCheckerHandler(this)
    internal var loadingCoroutineJob: Job? = null

    /**
     * Fetches the story NPCs through an Rx Consumer and hands the returned list to the Live2d
     * checker; this runs on every onResume and after an animation preference change while resumed.
     */
    private fun checkLive2d() {
        mNpcViewModel.getStoryNPCs(Consumer<ResponseArray<Npc>> {
            live2dNpcsCheckerHandler.checkForList(it.data)
        })
    }

    /**
     * On the intro storyline the episode name is the title; on other storylines it is
     * chapter_title formatted with the episode number. The Handler is bound to the calling
     * thread's looper, so the alert closes itself after Config.NOTIFICATION_LONG with
     * closeSelf(false).
     */
    private fun displayNewChapter(episode: Episode?) {
        val dialogFragment = NewChapterAlertFragment.newInstance(Bundle().apply{
            if (ApiService.storyLine == Config.STORY_LINE_INTRO.toString()) {
                putString("ARG_NEW_CHAPTER_NOTIFICATION", (episode?.name))
            } else {
                putString("ARG_NEW_CHAPTER_NOTIFICATION", getString(R.string.chapter_title, episode?.number))
            }
        }).alertSelf(this)
        Handler().postDelayed({ dialogFragment.closeSelf(false) }, Config.NOTIFICATION_LONG)
    }

    /**
     * Uses postValue because observers of musicService must see the new value on the main thread;
     * after a disconnect they get null, so their service?.play call does nothing.
     */
    private val musicConnection = object: ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val musicBinder: MusicService.MusicBinder = service as MusicService.MusicBinder
            musicService.postValue(musicBinder.getService())
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            musicService.postValue(null)
        }
    }

    private val sfxConnection = object: ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val sfxBinder: SfxService.MusicBinder = service as SfxService.MusicBinder
            sfxService = sfxBinder.getService()
            sfxBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            sfxBound = false
        }
    }

    /**
     * Stops the music, then checks four cases in order. First, a beta build with no next episode
     * outside the intro storyline, where the last episode number is not 10, shows the end-of-beta
     * alert. Second, the intro storyline ending with no next episode switches to the build's
     * storyline and fetches it. Third, any other missing next episode where the number is not 10
     * shows a wait alert. Otherwise a next episode starts. For example, a release build off the
     * intro storyline, with no next episode and number 10, fails the first three checks and shows
     * StorylineEndFragment.
     */
    private fun loadOnNullMoment(story: NullMoment) {
        // Remove bg music
        this.musicService.value?.stop()

        // Show final screen
        if (BuildConfig.BUILD_TYPE == "beta" && story.nextEpisode == null && ApiService.storyLine != Config.STORY_LINE_INTRO.toString() && story.endEpisode.number != 10) {
            EndBetaAlertFragment().alertSelf(this@StoryActivity)
        } else if (story.nextEpisode == null && ApiService.storyLine == Config.STORY_LINE_INTRO.toString()) {
            // Switches the API storyline before getStory so the fetch loads the main storyline;
            // the matching storyline state is marked started.
            ApiService.storyLine = BuildConfig.STORY_LINE.toString()
            (mPlayerData.session.storylineStateList.find { it.storylineId == BuildConfig.STORY_LINE })?.apply {
                started = true
            }
            mStoryViewModel.getStory()
            endEpisodeFlag = true
            RemoteConfigService.updateCountdown(mPlayerData.session.currentMarketing?.adRewardView)
            with(this@StoryActivity) {
                AnalyticsManager.trackTutoEnd(this)
                AnalyticsManager.trackChapterStart(this, 1)
            }
            // Only unregistered players are asked to finish registration at the end of the intro.
            if (!mPlayerData.isRegistered()) {
                FinalizeRegistrationAlertFragment.newInstance(true, false).alertSelf(this)
            }
        } else if (story.nextEpisode == null && story.endEpisode.number != 10) {
            AnalyticsManager.trackChapterEnd(this, story.endEpisode.number)
            WaitNextChapterAlertFragment(story.endEpisode).alertSelf(this@StoryActivity)
        } else {
            if (story.nextEpisode != null) {
                mRatingManager.tryToShowRating(story)
                mStoryViewModel.episodeStart()
                endEpisodeFlag = true
                with(this@StoryActivity) {
                    AnalyticsManager.trackChapterEnd(this, story.endEpisode.number)
                    AnalyticsManager.trackChapterStart(this, story.nextEpisode!!.number)
                }
            } else {
                StorylineEndFragment.newInstance(null).alertSelf(this@StoryActivity)
            }
        }
    }

    /**
     * Scenes, places and null moments all map to StoryDatas; a null moment first runs the
     * episode-end logic. Any other type gets an empty StoryDatas, so the view resets to its empty
     * state.
     */
    private fun loadStory(story: StoryData) {
        val storyData: StoryDatas = when (story) {
            is DialogScene -> StoryDatas(story.moment, story.music, story.sound)
            is Place -> StoryDatas(story.moment, story.music, story.sound)
            is Null -> {
                loadOnNullMoment(story.moment)
                StoryDatas(story.moment, story.music, story.sound)
            }
            else -> StoryDatas()
        }

        // The observer is registered before updateMusicResources so it sees that update's result.
        // When resources are ready, it waits once for the bound music service and plays the track;
        // if the bind has not finished yet, playback starts when it does.
        storyData.music?.let { update ->
            musicManager.observeUpdate(this@StoryActivity, Observer { updated ->
                if (updated == true) {
                    musicService.observeOnce(this@StoryActivity, Observer { service ->
                        service?.play(update)
                    })
                }
            })
            musicManager.updateMusicResources(update)
        }

        // Unlike music, a sound is not held back until the bind finishes: if the service is not
        // bound when resources are ready, that sound is skipped.
        storyData.sound?.let { update ->
            sfxManager.observeUpdate(this@StoryActivity, Observer { updated ->
                if (updated && sfxBound)
                    sfxService?.play(update)
            })
            sfxManager.updateSoundResources(update)
        }

        storyData.place?.let { update ->
            story_npcs_layout.setPlace(update)
            // The second argument is true only when the moment itself is a Place, not a scene that
            // carries a place.
            story_place_name_layout.setPlaceName(update.name, story is Place)
        }
        story_npcs_layout.setActors(storyData.actors)

        // An npc with id 1 switches the screen to narration, so the same bubbles go to the
        // narration layout and the dialog bubble layout is hidden.
        val narratorMode = storyData.npc?.id == 1
        story_bubbles_layout.setBubbles(storyData.bubbles)
        // The bubble layout shows only when there is at least one bubble and narration is off.
        story_bubbles_layout.visibility = if (storyData.bubbles.size > 0 && !narratorMode) VISIBLE else GONE
        story_narration_layout.setBubbles(storyData.bubbles)
        story_narration_layout.visibility = if (narratorMode) VISIBLE else GONE

        story_responses_layout.onTransitionSelectedListener = { _, transitionId ->
            when (transitionId) {
                0 -> {
                    // Ignored
                }
                NEXT_BUBBLE -> {
                    if (narratorMode) {
                        story_narration_layout.showNextBulle()
                    } else {
                        story_bubbles_layout.showNextBulle()
                    }
                    // The bubbles are shared by reference, so what is left of them decides
                    // between "next" and the answers; this also enables the responses again.
                    story_responses_layout.isMultipleBubbles = storyData.bubbles.size > 1
                }
                END_SEQUENCE_ID -> {
                    mStoryViewModel.end()
                }
                else -> {
                    mStoryViewModel.talk(transitionId)
                    if (transitionId == 78918) {
                        AnalyticsManager.trackTutorialStart(applicationContext)
                    }
                }
            }
        }
        story_responses_layout.setDialogs(storyData.dialogs)
        // More than one bubble left makes the responses layout offer "next" instead of the
        // answers; NEXT_BUBBLE recomputes this after each step.
        story_responses_layout.isMultipleBubbles = storyData.bubbles.size > 1
        story_responses_layout.isEnabled = !storyData.loading
        // Responses show only for SCENE moments; other moments use INVISIBLE, which keeps their
        // space in the layout, and the player name and index follow that visibility.
        story_responses_layout.visibility = if (storyData.momentType == MomentEnum.SCENE) VISIBLE else INVISIBLE

        story_responses_player_name.visibility = story_responses_layout.visibility
        dialog_response_index.visibility = story_responses_player_name.visibility

        // The tag is true when the label shows the player's own first name; the firstname-change
        // observer in setupObservers updates the text only in that case.
        story_responses_player_name.tag = storyData.npc?.name.isNullOrEmpty()
        story_responses_player_name.text = storyData.npc?.name ?: mPlayerData.session.user.firstname

        // Place transitions show only for PLACE moments and, like the responses, take no input
        // while the moment is loading.
        story_place_transitions_layout.visibility = if (MomentEnum.PLACE == storyData.momentType) VISIBLE else GONE
        story_place_transitions_layout.isEnabled = !storyData.loading
        story_place_transitions_layout.setTransitions(storyData.moves, mStoryViewModel)

        // Narration hides the speaker label and italicizes every view tagged ITALIC_WHEN_NARRATOR
        // under master_content; otherwise the label background comes from the npc's dialog icon,
        // falling back to btn_menu.
        if (narratorMode) {
            story_responses_player_name.visibility = View.GONE
            findViewById<FrameLayout>(R.id.master_content).getViewsByTag("ITALIC_WHEN_NARRATOR").forEach { v ->
                (v as TextView?)?.let { textView -> textView.setTypeface(textView.typeface, Typeface.ITALIC) }
            }
        } else {
            findViewById<TextView>(R.id.story_responses_player_name).setBackgroundResource(NpcResourceResolver.getIcDialog(storyData.npc?.id) ?: R.drawable.btn_menu)
        }

        // The point-of-view line shows only when the moment has a povColor, and otherwise is
        // hidden.
        storyData.povColor?.let { povColor ->
            story_pov_line.visibility = View.VISIBLE
            story_pov_line.setColor(povColor)
        } ?: run {
            story_pov_line.visibility = View.GONE
        }
    }

    /**
     * Every observer is tied to this activity's lifecycle, so callbacks stop after destroy. The
     * story observer drives loadStory, and the loading state goes to LoadingStateObserver.
     */
    private fun setupObservers() {
        NotificationManager.subscribeToNotificationType(this@StoryActivity, NotificationType.EPISODE_START, Observer {
            displayNewChapter(it.episode)
        })
        mAppManager.prefChanged.observe(this@StoryActivity,  Observer {
            when (it) {
                // The stored setting is applied and what it needs is fetched; the value an earlier
                // change left is handed on at start, where onResume checks anyway.
                "animation_key" -> if (lifecycle.currentState == Lifecycle.State.RESUMED) checkLive2d()
                "sound" -> {
                    // A sound toggle reaches both services; the volume setting below is applied
                    // only to the sound-effect service.
                    musicService.value?.setEnabled()
                    if (sfxBound)
                        sfxService?.setEnabled()
                }
                "volume" -> {
                    if (sfxBound)
                        sfxService?.setVolume()
                }
            }
        })
        live2dManager.observeUpdate(this@StoryActivity, Observer {
            // Live2d actors are used only when the update succeeded and Live2d is enabled in the
            // manager.
            story_npcs_layout.useLive2dActors = it && live2dManager.isLive2dEnabled
        })

        mStoryViewModel.story.observe(this@StoryActivity, Observer {
            loadStory(it)
        })
        mProfileViewModel.firstnameChangeResponse.observe(this@StoryActivity, Observer {
            // The null check guards against the observer firing while the synthetic view cannot be
            // found.
            if (story_responses_player_name != null && story_responses_player_name.tag == true)
                story_responses_player_name.text = it
        })
        mStoryViewModel.loading.observe(this@StoryActivity,
            LoadingStateObserver(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before setupObservers, because the observers and loadStory
        // reach views through synthetic properties.
        setContentView(R.layout.activity_story)

        setupObservers()
        loadingObserver(mNpcViewModel)


        // Each service is both bound (for the binder reference) and started, so it lives until
        // onDestroy calls stopService, not only while bound.
        if (playMusicIntent == null) {
            playMusicIntent = Intent(this, MusicService::class.java)
            bindService(playMusicIntent, musicConnection, Context.BIND_AUTO_CREATE)
            startService(playMusicIntent)
        }
        if (playSfxIntent == null) {
            playSfxIntent = Intent(this, SfxService::class.java)
            bindService(playSfxIntent, sfxConnection, Context.BIND_AUTO_CREATE)
            startService(playSfxIntent)
        }

        // Every branch reads the same "story" extra, so the result does not depend on storyType.
        intent.getStringExtra("storyType").let { storyType ->
            if (storyType == DialogScene::class.java.name) {
                intent.getParcelableExtra<StoryData>("story")
            } else if (storyType == Place::class.java.name) {
                intent.getParcelableExtra<StoryData>("story")
            } else if (storyType == Null::class.java.name) {
                intent.getParcelableExtra<StoryData>("story")
            } else {
                intent.getParcelableExtra<StoryData>("story")
            }
        }.let { story ->
            if (story == null) {
                // Without a passed story, the current story is fetched; with one, it is posted
                // straight to the view model and removed from the intent, so this intent hands it
                // over only once.
                mStoryViewModel.getStory()
            } else {
                mStoryViewModel.story.postValue(story)
                intent.removeExtra("story")
            }
        }
    }

    /**
     * Each service is stopped and then unbound with the same connection object used in onCreate;
     * clearing sfxService stops later pause or resume calls from reaching it.
     */
    override fun onDestroy() {
        stopService(playMusicIntent)
        unbindService(musicConnection)
        sfxService = null
        stopService(playSfxIntent)
        unbindService(sfxConnection)
        story_npcs_layout.onDestroy()
        super.onDestroy()
    }

    /**
     * Pausing the activity pauses music, sound effects and the npc rendering together; onResume
     * reverses all three and checks Live2d again.
     */
    override fun onPause() {
        super.onPause()
        musicService.value?.pause()
        sfxService?.pause()
        story_npcs_layout.onPause()
    }

    override fun onResume() {
        super.onResume()
        musicService.value?.resume()
        sfxService?.resume()
        story_npcs_layout.onResume()

        checkLive2d()
    }

    override fun onStop() {
        super.onStop()
        // The npc layout is destroyed on every stop, and again in onDestroy.
        story_npcs_layout.onDestroy()
    }

    /**
     * All menu actions go to MenuConnectedHandler, created with this activity.
     */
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
