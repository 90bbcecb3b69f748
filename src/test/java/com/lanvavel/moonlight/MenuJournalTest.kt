/*
 * Tests the journal popup that Home opens from the master menu: its illustration album, the intro
 * replay and the chapter replay, all for the seed player described below. Every test goes through
 * openJournal, which starts Home, lets the caller change state, and then taps the menu and then
 * the journal, waiting for each popup to be on top. A replay is checked by the activity it starts,
 * and then by ApiService.storyLine or by the episode number that the StoryViewModel reports.
 */
package com.lanvavel.moonlight

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.fragments.journal.MenuJournalFragment
import com.lanvavel.moonlight.fragments.journal.MenuJournalIllustrationFragment
import com.lanvavel.moonlight.fragments.journal.ReplayChapterFragment
import com.lanvavel.moonlight.fragments.journal.ReplayIntroFragment
import com.lanvavel.moonlight.fragments.option.MenuFragment
import com.lanvavel.moonlight.models.viewmodels.ReplayViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.api.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The seed player has played chapter 1 of the main storyline (its picture is unlocked) and stands at chapter 2
 */
class MenuJournalTest : AppTest() {

    /**
     * beforeOpening runs on the started Home before the menu button is tapped, so any storyline or
     * restart it sets is the state the journal reads when it opens.
     */
    private fun openJournal(beforeOpening: (HomeActivity) -> Unit = {}): HomeActivity {
        val home = startHome().get()
        beforeOpening(home)
        home.click(R.id.master_menu_button)
        home.awaitTopPopup<MenuFragment>()
        home.click(R.id.journal_button)
        home.awaitTopPopup<MenuJournalFragment>()
        return home
    }

    /**
     * The class name of the next activity Home asked to start; the !! fails the test if the intent
     * names no component.
     */
    private fun HomeActivity.startedStory() = nextStartedActivity(this).component!!.className

    @Test
    fun illustrations_listTheAlbum_andAnUnlockedOneOpens() {
        val home = openJournal()
        val list = home.findViewById<RecyclerView>(R.id.journal_list)
        // Waits until the second album row is bound; that row is expected to show its lock, while
        // row 0 holds the unlocked picture clicked next.
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.journal_illu_lock).visibility)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        home.awaitTopPopup<MenuJournalIllustrationFragment>()
        // Picasso hands its pictures over in batches, on a delay
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); home.findViewById<ImageView>(R.id.illu_img).drawable != null }
    }

    @Test
    fun replayIntro_onceConfirmed_playsTheIntro() {
        val home = openJournal()
        home.click(R.id.journal_button_replay_intro)
        home.awaitTopPopup<ReplayIntroFragment>()
        // Confirming in ReplayIntroFragment starts the story, and storyLine is then "1", the
        // intro's storyline.
        home.click(R.id.replay_intro_validate)

        assertEquals(StoryActivity::class.java.name, home.startedStory())
        assertEquals("1", ApiService.storyLine)
    }

    @Test
    fun duringTheIntro_theButtonContinuesItWithoutAsking() {
        // With storyLine already "1" before the journal opens, no ReplayIntroFragment is pushed,
        // so the journal is still the last popup.
        val home = openJournal { ApiService.storyLine = "1" }
        home.click(R.id.journal_button_replay_intro)

        assertEquals(StoryActivity::class.java.name, home.startedStory())
        assertTrue(home.popups().last() is MenuJournalFragment)
    }

    @Test
    fun replayChapter_listsThePlayedChapters_andOnePlaysAgain() {
        val home = openJournal()
        val button = home.findViewById<View>(R.id.journal_button_replay_chapter)
        // The replay-chapter button is visible only once the journal has its data, so the test
        // waits before clicking it.
        waitUntil { button.visibility == View.VISIBLE }
        button.performClick()
        val list = home.awaitTopPopup<ReplayChapterFragment>().requireView().findViewById<ListView>(R.id.replay_chapter_list)
        waitUntil { list.adapter != null }
        // Only chapter 1 has been played, so the list holds exactly one item: the chapter_title
        // string formatted with 1.
        assertEquals(listOf(context.getString(R.string.chapter_title, 1)), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })

        // Clicking position 0 with a null view replays chapter 1; the StoryViewModel is then
        // refetched and polled until its state reports episode 1.
        list.performItemClick(null, 0, 0)
        assertEquals(StoryActivity::class.java.name, home.startedStory())
        val story = home.getViewModel<StoryViewModel>()
        story.getStory()
        waitUntil { story.story.value?.state?.episode?.number == 1 }
    }

    @Test
    fun replayChapter_isNotOfferedOnTheFirstChapter() {
        val home = openJournal {
            // Restarts the storyline and refetches the story before the journal opens, so the
            // player stands at episode 1 and the replay-chapter button is expected to be GONE.
            it.getViewModel<ReplayViewModel>().run { restartCurrentStoryline(); waitUntil { replaySuccess.value?.success == true } }
            it.getViewModel<StoryViewModel>().run { getStory(); waitUntil { story.value?.state?.episode?.number == 1 } }
        }

        assertEquals(View.GONE, home.findViewById<View>(R.id.journal_button_replay_chapter).visibility)
    }
}
