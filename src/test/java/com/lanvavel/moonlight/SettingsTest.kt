/*
 * Plays a new guest's story, opens the settings popup from the story's menu, and checks that the
 * volume, music and animation controls store their preferences and that the running story follows
 * them. players reads, by reflection, each MediaPlayer field declared on a music or sound service,
 * so the test can see a player's volume and whether it plays. Music must already be playing before
 * any setting changes, and animation is turned on and then back off within the test.
 */
package com.lanvavel.moonlight

import android.app.Application
import android.media.MediaPlayer
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.widget.SwitchCompat
import com.jaygoo.widget.RangeSeekBar
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.fragments.option.MenuFragment
import com.lanvavel.moonlight.fragments.option.SettingFragment
import com.lanvavel.moonlight.managers.Live2dManager
import com.lanvavel.moonlight.models.repositories.SessionRepository
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.music.MusicService
import com.lanvavel.moonlight.services.music.SfxService
import com.lanvavel.moonlight.views.GlorifiedGIFView
import com.lanvavel.moonlight.views.layouts.NpcsLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {

    /**
     * Only fields declared on the service's own class are read, not inherited ones, and each is
     * cast to MediaPlayer.
     */
    private fun players(service: Any) = service.javaClass.declaredFields.filter { it.type == MediaPlayer::class.java }
        .map { it.isAccessible = true; it.get(service) as MediaPlayer }

    @Test
    fun settings_storeVolumeMusicAndAnimation_andThePlayingStoryAppliesThem() {
        // A new guest's story, played as StoryActivityTest plays it: Live2D off, the services bound
        prefs().edit().putBoolean(Config.ANIMATION_PREF, false).commit()
        // fastSignin creates the guest whose keys start Home; blockingGet waits for the result,
        // and the !! fails the test if it holds no data.
        val guest = SessionRepository(context as Application).fastSignin("Alex", null, "default").blockingGet().data!!.userSession
        bindServices()
        val music = service<MusicService>()
        val sfx = service<SfxService>()
        val home = startHome(guest.publicKey, guest.privateKey)
        // Resume is tapped only once Home's StoryViewModel has a story; handOver then follows Home
        // to the StoryActivity it started.
        waitUntil { home.get().getViewModel<StoryViewModel>().story.value != null }
        home.get().click(R.id.resume)
        val story = handOver<StoryActivity>(home).get()
        waitUntil { players(music).any { it.isPlaying } }

        story.click(R.id.master_menu_button)
        story.awaitTopPopup<MenuFragment>().requireView().findButton(context.getString(R.string.btn_lbl_menu_settings))!!.performClick()
        val settings = story.awaitTopPopup<SettingFragment>().requireView()
        val volume = settings.findViewById<RangeSeekBar>(R.id.setting_volume)
        val musicSwitch = settings.findViewById<SwitchCompat>(R.id.setting_music)
        val animation = settings.findViewById<SwitchCompat>(R.id.setting_animation)
        // Expected starting values: volume 5, music on, and animation off as committed above.
        assertEquals(5f, volume.leftSeekBar.progress)
        assertTrue(musicSwitch.isChecked)
        assertFalse(animation.isChecked)

        // The slider is stored when released, and the sounds take its volume
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A press and release at 35% of the slider's width stores 3, and the sound player's
            // left volume then becomes 0.3 for that stored 3.
            volume.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), it, volume.width * 0.35f, 1f, 0))
        }
        assertEquals(3, prefs().getInt(Config.VOLUME_PREF, 0))
        waitUntil { shadowOf(players(sfx).single()).leftVolume == 0.3f }

        // Turning music off stores false and stops every MediaPlayer of the music service.
        musicSwitch.performClick()
        assertFalse(prefs().getBoolean(Config.MUSIC_PREF, true))
        waitUntil { players(music).none { it.isPlaying } }

        // Animations on: Live2D actors and animated images; then off again
        val npcs = story.findViewById<NpcsLayout>(R.id.story_npcs_layout)
        // Animation on stores true, enables Live2dManager, makes NpcsLayout use Live2D actors and
        // animates GlorifiedGIFView; switching it off clears the pref, the actors and the GIF
        // flag.
        animation.performClick()
        waitRunning { npcs.useLive2dActors }
        assertTrue(prefs().getBoolean(Config.ANIMATION_PREF, false) && story.get<Live2dManager>().isLive2dEnabled && GlorifiedGIFView.isAnimated)
        animation.performClick()
        waitUntil { !npcs.useLive2dActors }
        assertFalse(prefs().getBoolean(Config.ANIMATION_PREF, true) || GlorifiedGIFView.isAnimated)
        // A still sprite shows its sheet's first cell, which a one-cell sheet has
        GlorifiedGIFView(story, Robolectric.buildAttributeSet().addAttribute(R.attr.refKey, "menu")
            .addAttribute(R.attr.spriteSheetSrc, "@drawable/btn_menu").build())
    }
}
