/*
 * Shows one cell of a sprite-sheet resource, either as a looping frame animation or as a single
 * still cell, depending on the shared isAnimated flag. The constructor reads the XML attributes
 * and then slices the sheet into cells counted in row-major order. Animated frame lists go into a
 * process-wide LRU cache keyed by refKey, so later views with that key reuse the stored bitmaps
 * instead of decoding the sheet again. Visibility and window-focus callbacks start or stop any
 * AnimationDrawable held as image or background.
 */
package com.lanvavel.moonlight.views

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.LruCache
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow

import com.lanvavel.moonlight.AppApplication
import com.lanvavel.moonlight.R

import kotlin.math.ceil
import kotlin.math.floor

class GlorifiedGIFView : AppCompatImageView {

    /**
     * Key into the shared frame cache. Lookup uses only this string, so views given the same key
     * receive the frames of whichever sheet was cached first.
     */
    private val refKey: String

    private val spriteSheetSrc: Int
    private val frames: Int // the amount of animation frames
    private val columns: Int // number of columns
    private val fps: Int // Frames per seconds
    private val freezeFrame: Int

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.GlorifiedGIFView,
            0, 0
        ).apply {
            // The OrThrow getters throw if the attribute is absent, so refKey and spriteSheetSrc
            // must be set in XML.
            refKey = getStringOrThrow(R.styleable.GlorifiedGIFView_refKey)
            spriteSheetSrc = getResourceIdOrThrow(R.styleable.GlorifiedGIFView_spriteSheetSrc)
            // columns and fps are later used as divisors and must be positive; each defaults to 1.
            frames = getInt(R.styleable.GlorifiedGIFView_frames, 1)
            columns = getInt(R.styleable.GlorifiedGIFView_columns, 1)
            fps = getInt(R.styleable.GlorifiedGIFView_fps, 1)
            // Cells are counted from 0 in row-major order, so the default of 0 selects the first
            // cell, which every sheet has.
            freezeFrame = getInt(R.styleable.GlorifiedGIFView_freezeFrame, 0)
            // Recycled only after every attribute has been read; the typed array must not be used
            // afterwards.
            recycle()
        }

        splitSpriteSheet()
    }

    private fun splitSpriteSheet() {

        if (isAnimated) {
            val spriteBatch: List<Bitmap>
            if (existsInCache(refKey)) {
                spriteBatch = getFromCache(refKey)!!
            } else {
                val optionsBitmap = BitmapFactory.Options()
                // With inScaled off, the bitmap keeps the resource's own pixel size, so cell sizes
                // follow the sheet's source pixels.
                optionsBitmap.inScaled = false
                optionsBitmap.inJustDecodeBounds = false
                val sprite: Bitmap = BitmapFactory.decodeResource(
                    resources, spriteSheetSrc, // Resource id of the sprite sheet
                    optionsBitmap
                )

                val spriteWidth =
                    sprite.width / columns // Separates the number of columns to split the file
                // Rows are ceil(frames / columns). For example, with 10 frames in 4 columns there
                // are 3 rows, so a 400x300 sheet gives 100x100 cells; integer division drops
                // leftover pixels.
                val spriteHeight =
                    sprite.height / ceil(frames / columns.toDouble()).toInt() //Separates the number of rows to split the file
                val splitSpriteBatch: MutableList<Bitmap> = ArrayList()

                for (i in 0 until frames) {
                    // Cell i sits at column i % columns and row i / columns. For example, i = 6
                    // with 4 columns gives column 2, row 1, which is x = 200, y = 100 for
                    // 100-pixel cells.
                    val bitmap = Bitmap.createBitmap(
                        sprite,
                        (i % columns) * spriteWidth,
                        floor(i / columns.toDouble()).toInt() * spriteHeight,
                        spriteWidth,
                        spriteHeight
                    )
                    splitSpriteBatch.add(bitmap)
                }

                spriteBatch = splitSpriteBatch
                // The first store also creates the cache.
                addToCache(context, refKey, spriteBatch)
            }

            val frameAnimation = AnimationDrawable()
            for (i in 0 until frames) {
                // Each frame lasts 1000 / fps whole milliseconds; for example, 12 fps gives 83 ms.
                frameAnimation.addFrame(BitmapDrawable(resources, spriteBatch[i]), 1000 / fps)
            }
            background = frameAnimation
            // isLoop casts the background, so it must follow the assignment above.
            isLoop = true

        } else {
            // The still path decodes with default options and never uses the cache.
            val sprite: Bitmap = BitmapFactory.decodeResource(resources, spriteSheetSrc)
            val spriteWidth =
                sprite.width / columns // Separates the number of columns to split the file
            val spriteHeight =
                sprite.height / ceil(frames / columns.toDouble()).toInt() //Separates the number of rows to split the file
            val bitmap = Bitmap.createBitmap(
                sprite,
                (freezeFrame % columns) * spriteWidth,
                floor(freezeFrame/ columns.toDouble()).toInt() * spriteHeight,
                spriteWidth,
                spriteHeight
            )
            background = BitmapDrawable(
                context.resources,
                bitmap
            )
        }
    }

    private fun updateAnimationsState() {
        // Animation runs only while this view itself is VISIBLE and its window has focus.
        val running = visibility == VISIBLE && hasWindowFocus()
        updateAnimationState(drawable, running)
        updateAnimationState(background, running)
    }

    /**
     * Null or non-animated drawables are ignored.
     */
    private fun updateAnimationState(drawable: Drawable?, running: Boolean) {
        if (drawable is AnimationDrawable) {
            if (running) {
                drawable.start()
            } else {
                drawable.stop()
            }
        }
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimationsState()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        updateAnimationsState()
    }

    fun fadeIn() {
        // Fades to full opacity over 200 ms, while fadeOut hides the view at once.
        animate().alpha(1f).setDuration(200)
    }

    fun fadeOut() {
        alpha = 0f
    }

    /**
     * Valid only once the background is an AnimationDrawable, which holds only on the animated
     * path.
     */
    private var isLoop: Boolean
        get() = !(background as AnimationDrawable).isOneShot
        set(value) {
            (background as AnimationDrawable).isOneShot = !value
        }

    class SpriteBatchCache(maxSize: Int) :
        LruCache<String, List<Bitmap>>(maxSize) {

        /**
         * Counts bytes so that the sizes match maxSize, which initCache gives in bytes.
         */
        override fun sizeOf(key: String, value: List<Bitmap>): Int {
            // The cache size is measured in bytes rather than
            // number of items.
            var size = 0
            for (sprite in value) {
                size += sprite.byteCount
            }
            return size
        }
    }

    companion object {

        /**
         * Shared by every instance and null until the first store.
         */
        private var cache: SpriteBatchCache? = null

        /**
         * Read once, when the companion is first initialised. It defaults to true if there is no
         * application instance or no stored value, and later writes affect only views built
         * afterwards.
         */
        var isAnimated =
            AppApplication.instance?.getSharedPreferences("moonlight", Context.MODE_PRIVATE)
                ?.getBoolean("animation_key", true) ?: true

        private fun initCache(context: Context) {

            if (cache != null) return

            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // memoryClass is in megabytes, so this is half the app's heap class in bytes; for
            // example, 256 gives 134,217,728.
            val maxMemory =
                1024 * 1024 * activityManager.memoryClass / 2
            cache = SpriteBatchCache(maxMemory)
        }

        internal fun addToCache(context: Context, key: String, spriteBatch: List<Bitmap>) {
            if (cache == null) initCache(context)
            cache?.put(key, spriteBatch)
        }

        internal fun existsInCache(key: String): Boolean {
            // get() marks the entry as recently used, and the caller then fetches it a second time
            // and relies on it not being evicted in between.
            return cache != null && getFromCache(key) != null
        }

        internal fun getFromCache(key: String): List<Bitmap>? {
            return cache?.get(key)
        }
    }
}
