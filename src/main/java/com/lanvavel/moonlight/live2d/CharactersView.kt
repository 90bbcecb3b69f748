package com.lanvavel.moonlight.live2d

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/**
 * Shows the place background, scaled to cover the view and centred, and the models of [manager]
 * over it, in the order they were added.
 */
@SuppressLint("ViewConstructor")
class CharactersView internal constructor(
    context: Context,
    private val manager: CharactersManager
) : View(context) {

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val backgroundRect = RectF()

    var backgroundBitmap: Bitmap? = null
        private set

    /**
     * A null bitmap clears the background.
     */
    fun setBackground(bitmap: Bitmap?) {
        backgroundBitmap = bitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        backgroundBitmap?.let { bitmap ->
            if (bitmap.width > 0 && bitmap.height > 0) {
                val scale = maxOf(width / bitmap.width.toFloat(), height / bitmap.height.toFloat())
                val w = bitmap.width * scale
                val h = bitmap.height * scale
                backgroundRect.set((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f)
                canvas.drawBitmap(bitmap, null, backgroundRect, bitmapPaint)
            }
        }

        manager.models.forEach { it.draw(canvas, width, height) }
    }
}
