package com.lanvavel.moonlight.services.music

import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.util.Log
import com.lanvavel.moonlight.managers.AppManager
import com.lanvavel.moonlight.models.entities.Music
import java.io.File
import java.util.logging.Level
import java.util.logging.Logger
import org.koin.android.ext.android.inject

/**
 * main background music service
 */
class MusicService : Service(), MediaPlayer.OnPreparedListener {

    /**
     * Reference on the both music player
     */
    private val player1 = MediaPlayer()
    /**
     * Two players allow a crossfade: the next track is prepared on the idle player while the other
     * keeps playing.
     */
    private val player2 = MediaPlayer()

    /**
     * Current player in use
     */
    private var indexPlayer: Int = 0

    /**
     * Track currently playing
     */
    private var music: Music? = null

    /**
     * Is the music currently paused
     */
    private var isPaused: Boolean = true

    /**
     * Is the player services currently released or not
     */
    internal var isPlayerReleased = true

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
    override fun onBind(intent: Intent?)                        : IBinder        = musicBind

    /**
     * On unbind free resources
     */
    override fun onUnbind(intent: Intent?)                      : Boolean {
        // isPlayerReleased is set after release so pending fade runnables leave the players alone.
        this.stop()

        /*
         * Release players
         */
        this.player1.release()
        this.player2.release()

        this.isPlayerReleased = true

        return super.onUnbind(intent)
    }

    /**
     * Init the music service
     */
    init {
        this.initPlayer(this.player1)
        this.initPlayer(this.player2)
        this.isPlayerReleased = false

        // isPaused starts true, so this calls resume(). With no track loaded it only clears
        // isPaused, and only when the "sound" pref is on.
        this.setEnabled()
    }

    /**
     * Is music preference enabled or not
     */
    private fun isMusicEnabled(): Boolean = this.mManager.getPref("sound", true) as Boolean

    /**
     * onPrepared listener, trigger resume when media player has finished loading a Music file
     */
    override fun onPrepared(mp: MediaPlayer?) {
        if (this.isMusicEnabled()) {
            Log.d("MUSIC[$mp]", "Duration : ${mp?.duration}")

            when {
                // When the other player is still playing, the two swap over CROSSFADE_DURATION ms.
                // Otherwise the prepared player starts at once.
                mp == this.player1 && this.player2.isPlaying -> {
                    this.fadeOut(this.player2, CROSSFADE_DURATION)
                    this.fadeIn(this.player1, CROSSFADE_DURATION)
                }
                mp == this.player2 && this.player1.isPlaying -> {
                    this.fadeOut(this.player1, CROSSFADE_DURATION)
                    this.fadeIn(this.player2, CROSSFADE_DURATION)
                }
                else -> {
                    this.resume()
                }
            }
        }
    }

    /**
     * Stop playing current music
     */
    fun stop() {
        if (this.player1.isPlaying) {
            this.player1.stop()
        }
        if (this.player2.isPlaying) {
            this.player2.stop()
        }

        // Clearing music lets the next play() of any track through, and makes resume() start
        // nothing.
        this.music = null
    }

    /**
     * Resume playing current music
     */
    fun resume() {
        if (this.isMusicEnabled()) {
            if (this.music != null) {
                if (this.indexPlayer == 0) {
                    this.player1.start()
                    // Players are created with looping off, so looping is turned on only once a
                    // track actually starts.
                    this.player1.isLooping = true
                } else {
                    this.player2.start()
                    this.player2.isLooping = true
                }
            }

            this.isPaused = false
        }
    }

    /**
     * Pause current music
     */
    fun pause() {
        if (this.player1.isPlaying) {
            this.player1.pause()
        }
        if (this.player2.isPlaying) {
            this.player2.pause()
        }

        this.isPaused = true
    }

    /**
     * Play the specified Music file if music is enabled
     */
    fun play(music: Music, player: MediaPlayer) {
        // The path is filesDir/<type>/<id>-<security>.mp3, e.g. id 12 and security "ab" give
        // "12-ab.mp3".
        val uri = Uri.fromFile(getSoundsFile(music))

        try {
            player.reset()
            player.setDataSource(this, uri)
            player.prepareAsync()

            // Set only after prepareAsync is accepted. If loading throws, the previous track stays
            // current.
            this.music = music
        } catch (e: Exception) {
            Logger.getGlobal().log(Level.WARNING, e.toString())
        }
    }

    /**
     * Play the specified Music file if music is enabled
     */
    fun play(music: Music, forcePlay: Boolean = false) {
        // Tracks are compared by `security` alone. Asking for the current track again does nothing
        // unless forcePlay is set.
        val isSameMusic = this.music?.security == music.security
        if (forcePlay || !isSameMusic) {
            // The new track goes to whichever player is not playing. indexPlayer records it so
            // resume() starts that one.
            if (this.player1.isPlaying) {
                this.play(music, this.player2)
                this.indexPlayer = 1
            } else {
                this.play(music, this.player1)
                this.indexPlayer = 0
            }
        }
    }

    /**
     * Set the enable status of the music
     */
    fun setEnabled() {
        // This toggles the state: it pauses when not paused, and otherwise resumes. Resuming still
        // depends on the "sound" pref.
        if (!this.isPaused) this.pause() else this.resume()
    }

    /**
     * Initialize the specified player
     */
    private fun initPlayer(player: MediaPlayer) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val builder = AudioAttributes.Builder()
            builder.setUsage(AudioAttributes.USAGE_GAME)
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)

            val audioAttributes = builder.build()
            player.setAudioAttributes(audioAttributes)
        }

        player.setOnPreparedListener(this)
        player.isLooping = false
    }

    /**
     * Get Music file instance
     */
    private fun getSoundsFile(music: Music) = File("${this.filesDir}/${music.type}", "${music.id}-${music.security}.mp3")

    /**
     * Fade out
     */
    private fun fadeOut(player: MediaPlayer, duration: Int) {
        val handler = Handler()
        val deviceVolume = MUSIC_VOLUME

        handler.postDelayed(object : Runnable {
            var time = duration.toFloat()
            var volume = 0f

            override fun run() {
                // Each tick is 100 ms, so 5000 ms gives 50 ticks. The volume falls from 1 * 4900
                // / 5000 = 0.98 down to 0, then the player pauses.
                time -= 100f
                // Lower the volume.
                volume = deviceVolume * time / duration

                // The runnable can fire after onUnbind has released the players. Calling a
                // released MediaPlayer throws IllegalStateException.
                if (!isPlayerReleased && player.isPlaying) {
                    player.setVolume(volume, volume)
                }

                // Repeat until the fade is over, then pause the player.
                if (time > 0) {
                    handler.postDelayed(this, 100L)
                } else if (!isPlayerReleased && player.isPlaying) {
                    player.pause()
                }
            }
        }, 100)
    }

    /**
     * Fade in
     */
    private fun fadeIn(player: MediaPlayer, duration: Int) {
        val handler = Handler()
        val deviceVolume = MUSIC_VOLUME

        handler.postDelayed(object : Runnable {
            var time = 0f
            var volume = 0f

            override fun run() {
                if (!isPlayerReleased) {
                    if (!player.isPlaying) {
                        // resume() starts the player picked by indexPlayer, which play() set to
                        // the newly prepared one.
                        resume()
                    }
                }
                time += 100f
                // Adjust the volume.
                volume = deviceVolume * time / duration

                if (!isPlayerReleased) {
                    if (player.isPlaying) {
                        player.setVolume(volume, volume)
                    }
                }

                // If the time is still less then the time that the fade should take,
                // then repeat the process with a little bit more volume.
                if (time < duration) {
                    handler.postDelayed(this, 100L)
                }
            }
        }, 100)
    }

    /**
     * Music binder class to access the service
     */
    inner class MusicBinder : Binder() {
        fun getService(): MusicService = this@MusicService
    }

    companion object {
        private const val CROSSFADE_DURATION = 5000

        private const val MUSIC_VOLUME = 1
    }
}
