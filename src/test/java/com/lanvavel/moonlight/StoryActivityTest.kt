/*
 * Plays a new guest's story in StoryActivity and checks scenes, dialogue, answers, moves, chapter
 * and storyline ends, music and the menu. setUp signs in a guest before each test. storyFromHome
 * reaches the story through Home's resume button, while story launches StoryActivity directly for
 * a storyline, optionally at a given StoryData moment, after tearing down the activity shown
 * before. play and waitFor act as a player does, waiting until the named answer or move is shown,
 * enabled and laid out. playing checks the services' MediaPlayer fields by reflection.
 */
package com.lanvavel.moonlight

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.fragments.BasePopupFragment
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.fragments.alert.Live2dLoaderFragment
import com.lanvavel.moonlight.fragments.alert.NewChapterAlertFragment
import com.lanvavel.moonlight.fragments.alert.RatingAlertFragment
import com.lanvavel.moonlight.fragments.alert.StorylineEndFragment
import com.lanvavel.moonlight.fragments.alert.WaitNextChapterAlertFragment
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment
import com.lanvavel.moonlight.fragments.journal.MenuJournalFragment
import com.lanvavel.moonlight.fragments.option.MenuFragment
import com.lanvavel.moonlight.fragments.vampire.MenuVampiresFragment
import com.lanvavel.moonlight.live2d.CharactersView
import com.lanvavel.moonlight.managers.AppManager
import com.lanvavel.moonlight.managers.RatingManager
import com.lanvavel.moonlight.models.entities.Episode
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.UserSession
import com.lanvavel.moonlight.models.repositories.SessionRepository
import com.lanvavel.moonlight.models.entities.moments.Null
import com.lanvavel.moonlight.models.entities.moments.NullMoment
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.music.MusicService
import com.lanvavel.moonlight.services.music.SfxService
import com.lanvavel.moonlight.views.NpcView
import com.lanvavel.moonlight.views.PlaceHoverView
import com.lanvavel.moonlight.views.PovLineView
import com.lanvavel.moonlight.views.layouts.SceneTransitionsLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

class StoryActivityTest : AppTest() {
    /**
     * A getter, so each read asks service() again instead of keeping the instance from the first
     * read.
     */
    private val music get() = service<MusicService>()
    private val sfx get() = service<SfxService>()
    /**
     * Assigned in setUp before each test; its keys are what startHome and story hand over.
     */
    private lateinit var guest: UserSession

    /** Live2D off (issue 6's), the app's services bound, a new guest */
    @Before
    fun setUp() {
        // commit writes the preference synchronously, before the sign-in and before any activity
        // reads it; one test removes it to get animations back.
        prefs().edit().putBoolean(Config.ANIMATION_PREF, false).commit()
        guest = SessionRepository(context as Application).fastSignin("Alex", null, "default").blockingGet().data!!.userSession
        bindServices()
    }

    /** A new guest's story as Home's resume button opens it: the intro's first scene */
    private fun storyFromHome(): StoryActivity {
        // Waits until Home's StoryViewModel holds a story before tapping resume, then follows Home
        // to StoryActivity and waits until the first scene offers "Close".
        val home = startHome(guest.publicKey, guest.privateKey)
        waitUntil { home.get().getViewModel<StoryViewModel>().story.value != null }
        home.get().click(R.id.resume)
        return handOver<StoryActivity>(home).get().also { it.waitFor("Close") }
    }

    private var shown: ActivityController<StoryActivity>? = null

    /**
     * The story as it stands for the guest in the given storyline, or at the given moment,
     * in place of the one shown before
     */
    private fun story(storyline: String, moment: StoryData? = null): StoryActivity {
        // The previous controller, if any, is destroyed first so only one StoryActivity is live;
        // ApiService's keys and storyline are set before the launch so the new activity starts
        // with them.
        shown?.pause()?.stop()?.destroy()
        ApiService.publicKey = guest.publicKey
        ApiService.privateKey = guest.privateKey
        ApiService.storyLine = storyline
        val intent = Intent(context, StoryActivity::class.java)
        // A moment goes in as its class name under storyType and the object under story; without
        // one the intent carries no extras.
        moment?.let { intent.putExtra("storyType", it.javaClass.name).putExtra("story", it) }
        return launch<StoryActivity>(intent).also { shown = it }.get()
    }

    /**
     * A Null moment that ends the given episode; for example end(10) ends the tenth chapter with
     * no next episode.
     */
    private fun end(number: Int, next: Episode? = null) = Null(NullMoment(endEpisode = Episode(number = number), nextEpisode = next))

    private val StoryActivity.responses get() = findViewById<SceneTransitionsLayout>(R.id.story_responses_layout)

    private fun StoryActivity.answers() = responses.children.map { it.findViewById<TextView>(R.id.dialog_response_response).text.toString() }.toList()

    private fun StoryActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The answer or the move of that name, once it can be chosen */
    private fun StoryActivity.waitFor(choice: String): View {
        var view: View? = null
        waitUntil {
            // An answer row counts only while the responses layout is shown and enabled and the
            // row has a height, so rows not yet laid out are skipped.
            val rows = responses.children.filter { responses.isShown && responses.isEnabled && it.height > 0 }
            // A move counts while the place transitions layout is shown and the move itself is
            // enabled.
            val moves = findViewById<ViewGroup>(R.id.story_place_transitions_layout).let { moves -> moves.children.filter { moves.isShown && it.isEnabled } }
            // An answer row is matched by its dialog_response_response text and a move by its own
            // text as a TextView; the first match wins and ends the wait, so view is set when it
            // returns.
            view = (rows + moves).firstOrNull { (it.findViewById<TextView>(R.id.dialog_response_response) ?: it as? TextView)?.text == choice }
            view != null
        }
        return view!!
    }

    /** Chooses each in turn as a finger does: a touch on the answers, a tap on a place */
    private fun StoryActivity.play(vararg choices: String) = choices.forEach { choice ->
        val view = waitFor(choice)
        // A place is tapped with performClick; an answer gets a press and release on the responses
        // layout at the row's centre, where view.top is relative to that layout.
        if (view is PlaceHoverView) view.performClick()
        else listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            responses.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, view.width / 2f, view.top + view.height / 2f, 0))
        }
    }

    /**
     * True when any MediaPlayer field declared on the service's class is playing.
     */
    private fun playing(service: Any) = service.javaClass.declaredFields.filter { it.type == MediaPlayer::class.java }
        .any { it.isAccessible = true; (it.get(service) as MediaPlayer).isPlaying }

    private fun BasePopupFragment.title() = requireView().findViewById<TextView>(R.id.notification_message).text.toString()

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun resumeFromHome_showsThePlaceItsNpcAndThePovLine() {
        val story = storyFromHome()
        val npcs = story.findViewById<ViewGroup>(R.id.story_npcs_layout)
        assertEquals("Station", story.text(R.id.story_place_name_layout))
        // The first child of the npcs layout is a CharactersView, and the wait ends once its
        // background bitmap is set; in this first scene the POV line is GONE.
        waitUntil { (npcs.getChildAt(0) as CharactersView).backgroundBitmap != null }
        assertEquals(View.GONE, story.findViewById<View>(R.id.story_pov_line).visibility)

        story.play("Close")
        story.waitFor("Next")
        // After Close, once Next is offered, the second child of the npcs layout must hold exactly
        // one NpcView, and single() fails otherwise; its actor's npc id is 5.
        val npc = (npcs.getChildAt(1) as ViewGroup).children.single() as NpcView
        assertEquals(5, npc.actor!!.emotion.npc.id)
        waitUntil { npc.drawable != null && npc.isShown }
        assertEquals("Vladimir", story.text(R.id.story_responses_player_name))
        assertTrue(story.findViewById<View>(R.id.story_pov_line).isShown)
        // PovLineView's color is compared as the int that parseColor gives.
        assertEquals(Color.parseColor("#1f3d7a"), story.findViewById<PovLineView>(R.id.story_pov_line).color)
    }

    @Test
    fun npcBubblesComeOneAfterAnother_andTheNarratorIsTypedInItalics() {
        val story = storyFromHome()
        // Three seconds of looper time let the narration finish before its text is read.
        idleFor(3000)
        assertEquals("The last train leaves you alone on the platform.", story.text(R.id.storyl_narration_text))
        assertFalse(story.findViewById<View>(R.id.story_bubbles_layout).isShown)
        assertEquals(Typeface.ITALIC, story.findViewById<TextView>(R.id.dialog_response_index).typeface.style and Typeface.ITALIC)

        story.play("Close")
        story.waitFor("Next")
        val bubble = story.findViewById<ViewGroup>(R.id.story_bubbles_layout).getChildAt(0) as TextView
        assertEquals("You must be the new guest.", bubble.text.toString())
        assertFalse(story.findViewById<View>(R.id.story_narration_layout).isShown)
        // The same bubble view is reused: after Next it shows the next line, and the two answers
        // are offered.
        story.play("Next")
        assertEquals("Welcome, Alex.", bubble.text.toString())
        assertEquals(listOf("Yes, that's me.", "Who is asking?"), story.answers())
    }

    @Test
    fun anAnswerTheWalletCannotPay_opensTheEmptyWalletAlert_andTheAnswersStay() {
        val story = storyFromHome()
        // This answer is expected to cost more than a new guest's wallet holds; the empty-wallet
        // alert opens and both answers stay offered.
        story.play("Close", "Next", "Who is asking?")

        story.awaitTopPopup<WalletEmptyAlertFragment>()
        story.waitFor("Yes, that's me.")
        assertEquals(listOf("Yes, that's me.", "Who is asking?"), story.answers())
    }

    @Test
    fun aMove_takesThePlayerToThePlace() {
        val story = storyFromHome()
        story.play("Close", "Next", "Yes, that's me.", "Manor hall")

        story.waitFor("Close")
        assertEquals("Manor hall", story.text(R.id.story_place_name_layout))
        assertFalse(story.findViewById<View>(R.id.story_place_transitions_layout).isShown)
    }

    @Test
    fun chapterEnds_theNextOneStartsAfterTheRatingCheck_theLastOneWaitsWithTheMusicStopped() {
        // The counter is one short of the threshold, so finishing chapter 1 shows the rating
        // prompt along with the chapter 2 banner.
        prefs().edit().putInt("rating_moments", RatingManager.MOMENTS_BEFORE_PROMPT - 1).commit()
        val story = story("4")
        story.play("Close", "Next", "A book about this town.", "Manor hall", "I will.")

        waitUntil { story.popups().any { it is NewChapterAlertFragment && it.title() == context.getString(R.string.chapter_title, 2) } }
        assertTrue(story.popups().any { it is RatingAlertFragment })
        // Plays chapter 2 through; ending it brings the wait-for-next-chapter alert, and the music
        // must have stopped.
        story.play("Close", "I promised.", "Library", "Close")

        story.awaitTopPopup<WaitNextChapterAlertFragment>()
        assertFalse(playing(music))
        // The alert is restored with the screen, and leads on from there
        val recreated = shown!!.recreate().get()
        recreated.awaitTopPopup<WaitNextChapterAlertFragment>().requireView().findViewById<View>(R.id.discover_button).performClick()
        val home = nextStartedActivity(recreated)
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals(MenuVampiresFragment::class.java.canonicalName, home.getStringExtra("intent_open_menu_popup_type"))
    }

    @Test
    fun chapterEnds_theIntroLeadsToTheMainStoryline_theTenthToTheStorylineEnd() {
        // A guest who plays the intro through, animations on (the default), goes on with the main
        // storyline, whose character the intro's check has fetched, and is asked to register
        prefs().edit().remove(Config.ANIMATION_PREF).commit()
        // Storyline "1" is the intro; play waits until the unzip service has been started and the
        // Live2D loader popup is gone.
        val intro = story("1")
        waitRunning { "UnzipFileService" in startedServices && intro.popups().none { it is Live2dLoaderFragment } }
        intro.play("Close", "Next", "Yes, that's me.", "Manor hall", "Close")
        waitUntil { intro.popups().any { it is FinalizeRegistrationAlertFragment } }
        // Finishing the intro moves ApiService.storyLine to "4", shows the registration alert and
        // opens the main storyline in the Library.
        assertEquals("4", ApiService.storyLine)
        intro.waitFor("Close")
        assertEquals("Library", intro.text(R.id.story_place_name_layout))
        intro.play("Close")
        // After one more Close, the only model loaded must be ivan.model3.json.
        waitUntil { intro.models().singleOrNull()?.name == "ivan.model3.json" }

        // After the tenth chapter: no, the other vampires; yes, the storyline again
        val last = story("4", end(10))
        last.awaitTopPopup<StorylineEndFragment>()
        last.click(R.id.storyline_end_no)
        last.awaitTopPopup<MenuVampiresFragment>()
        val again = story("4", end(10))
        again.awaitTopPopup<StorylineEndFragment>()
        again.click(R.id.storyline_end_yes)
        again.waitFor("Close")
        assertEquals("Library", again.text(R.id.story_place_name_layout))
    }

    @Test
    fun theNewChapterBanner_namesTheChapterAndClosesAfterTwoSeconds() {
        val story = storyFromHome()
        val banner = story.awaitTopPopup<NewChapterAlertFragment>()
        // The first banner shows the chapter's title, and after 2.5 seconds of looper time it is
        // gone on its own.
        assertEquals("The last train", banner.title())

        idleFor(2500)
        assertTrue(story.popups().none { it is NewChapterAlertFragment })
    }

    @Test
    fun musicAndSounds_areFetchedAndPlayed_andFollowTheSettings() {
        val story = storyFromHome()
        waitUntil { playing(music) }
        // The first scene's music and, after Close, its sound are stored under filesDir before
        // they play; a length above zero shows the file is not empty.
        assertTrue(File(context.filesDir, "music/1-m01.mp3").length() > 0)
        story.play("Close")
        waitUntil { playing(sfx) }
        assertTrue(File(context.filesDir, "sound/1-s01.mp3").length() > 0)

        val settings = story.get<AppManager>()
        // Turning MUSIC_PREF off through AppManager stops both services' players, and turning it
        // back on restarts the music.
        settings.setPref(Config.MUSIC_PREF, false)
        waitUntil { !playing(music) && !playing(sfx) }
        settings.setPref(Config.MUSIC_PREF, true)
        waitUntil { playing(music) }
    }

    @Test
    fun backAndTheHomeButton_leadHome() {
        val story = storyFromHome()
        // Once the new chapter's banner has closed itself
        idleFor(2000)
        // Back starts Home and finishes the story; a second story from Home checks that the home
        // button also starts Home.
        story.onBackPressed()
        assertEquals(HomeActivity::class.java.name, nextStartedActivity(story).component!!.className)
        assertTrue(story.isFinishing)

        val again = storyFromHome()
        again.click(R.id.master_home_button)
        assertEquals(HomeActivity::class.java.name, nextStartedActivity(again).component!!.className)
    }

    @Test
    fun theMenu_worksWhilePlaying() {
        val story = storyFromHome()
        // The master menu works over a playing story: the journal opens, and the profile entry
        // opens the registration alert for a guest.
        story.click(R.id.master_menu_button)
        story.awaitTopPopup<MenuFragment>()
        story.click(R.id.journal_button)
        story.awaitTopPopup<MenuJournalFragment>()

        story.click(R.id.master_menu_button)
        story.awaitTopPopup<MenuFragment>()
        story.click(R.id.profile_button)
        story.awaitTopPopup<FinalizeRegistrationAlertFragment>()
    }
}
