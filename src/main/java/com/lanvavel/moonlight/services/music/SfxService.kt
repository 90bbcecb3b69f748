package com.lanvavel.moonlight.services.music

import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import com.lanvavel.moonlight.managers.AppManager
import com.lanvavel.moonlight.models.entities.Sound
import java.io.File
import java.util.logging.Level
import java.util.logging.Logger
import org.koin.android.ext.android.inject

/**
 * main background SFX service
 */
class SfxService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    /**
     * Reference on the sound player
     */
    private val player = MediaPlayer()

    /**
     * Track currently playing
     */
    private var sound: Sound? = null

    /**
     * Is the music currently paused
     */
    private var isPaused: Boolean = true

    /**
     * App mManager
     */
    private val mManager: AppManager by inject()

    /**
     * Music binder
     */
    private val musicBind = MusicBinder()

    /**
     * Return the music binder
     */
    override fun onBind(intent: Intent?): IBinder       = musicBind

    /**
     * Free player resources when unbind
     */
    override fun onUnbind(intent: Intent?): Boolean {
        this.player.stop()
        this.player.release()

        // The player is not recreated after release.
        this.sound = null

        return super.onUnbind(intent)
    }

    /**
     * Init the music service
     */
    init {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val builder = AudioAttributes.Builder()
            builder.setUsage(AudioAttributes.USAGE_GAME)
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)

            val audioAttributes = builder.build()
            player.setAudioAttributes(audioAttributes)
        }

        // onPrepared starts playback as soon as prepareAsync finishes.
        this.player.setOnPreparedListener(this)
        this.player.setOnCompletionListener(this)
        this.player.setOnErrorListener(this)

        /*
         * Looping
         */
        this.player.isLooping = true

        /*
         * Set volume
         */
        this.setVolume()

        /*
         * Set music enabled or not
         */
        this.setEnabled()
    }

    /**
     * Is music preference enabled or not
     */
    fun isMusicEnabled(): Boolean = this.mManager.getPref("sound", true) as Boolean

    /**
     * Get volume from preferences
     */
    fun getVolume(): Int = this.mManager.getPref("volume", 5) as Int

    /**
     * Set player volume
     */
    fun setVolume(value: Int) {
        // Values 0..10 map to MediaPlayer's 0.0..1.0; the default pref of 5 gives 0.5.
        val volume = value / 10f   /* Playback from 0 to 10, normalize it to matching input */

        this.player.setVolume(volume, volume)
    }

    /**
     * onPrepared listener, trigger resume when media player has finished loading a Music file
     */
    override fun onPrepared(mp: MediaPlayer?) { this.resume() }

    /**
     * Get Music file instance
     */
    private fun getSoundsFile(sound: Sound) = File("${this.filesDir}/${sound.type}", "${sound.id}-${sound.security}.mp3")

    /**
     * Resume playing current music
     */
    fun resume() {
        if (this.isMusicEnabled()) {
            // Playback starts only when a sound has been loaded, but isPaused is cleared either
            // way.
            if (this.sound != null) { this.player.start() }

            this.isPaused = false
        }
    }

    /**
     * Pause current music
     */
    fun pause() { this.player.pause() }

    /**
     * Play the specified Music file if music is enabled
     */
    fun play(sound: Sound) {
        /*
         * Only play the sound once in case of two call in the same time
         */
        if (this.sound?.security != sound.security) {
            /*
             * Instance of the current sound
             */
            this.sound = sound

            /*
             * Stop current music
             */
            this.player.reset()

            /*
             * Start the next sound
             */
            val uri = Uri.fromFile(this.getSoundsFile(sound))

            // sound is assigned before loading. If loading fails, later calls for the same sound
            // are still skipped until a different one plays.
            try {
                this.player.setDataSource(this, uri)
                this.player.prepareAsync()
            } catch (e: Exception) {
                Logger.getGlobal().log(Level.WARNING, e.toString())
            }
        }
    }

    /**
     * Reset volume to default one
     */
    fun setVolume() {
        this.setVolume(this.getVolume())
    }

    /**
     * Set the enable status of the music
     */
    fun setEnabled() {
        when {
            // Pauses only when playing with the pref off. Resumes only when idle with isPaused
            // set.
            this.player.isPlaying && !this.isMusicEnabled() -> {
                this.pause()

                this.isPaused = true
            }
            !this.player.isPlaying && this.isPaused -> { this.resume() }
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {}

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {

        // Returning false makes MediaPlayer call onCompletion after an error.
        return false;
    }

    /**
     * Music binder class to access the service
     */
    inner class MusicBinder : Binder() {
        fun getService(): SfxService = this@SfxService
    }
}
