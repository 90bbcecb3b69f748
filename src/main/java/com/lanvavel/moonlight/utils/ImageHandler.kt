package com.lanvavel.moonlight.utils

import android.content.Context
import android.graphics.Bitmap
import com.lanvavel.moonlight.services.api.ApiService
import com.squareup.picasso.Picasso

/**
 * Loads the game's pictures (places, emotions, journal illustrations) from the asset server through
 * one shared Picasso instance.
 */
object ImageHandler {

    /**
     * Kinds of pictures the asset server holds; path is the folder each kind lives in.
     */
    enum class ImageMLType(val path: String) {
        EMOTION("emotion"),
        PLACE("place"),
        PICTURE("picture")
    }

    private var picasso: Picasso? = null

    /**
     * Built once on the application context, so every screen shares its memory cache.
     */
    fun getSharedInstance(context: Context): Picasso {
        return picasso ?: Picasso.Builder(context.applicationContext).build().also { picasso = it }
    }

    /**
     * URL of a JPEG picture, for example
     * `assets/place/web/high/12-a1b2-3.jpg` for place 12, security "a1b2", version 3.
     */
    fun formatedJPG(type: ImageMLType, platform: String, quality: String, id: Int, security: String, version: Int): String {
        return format(type, platform, quality, id, security, version, "jpg")
    }

    /**
     * URL of a PNG picture, laid out as formatedJPG.
     */
    fun formatedPNG(type: ImageMLType, platform: String, quality: String, id: Int, security: String, version: Int): String {
        return format(type, platform, quality, id, security, version, "png")
    }

    // The version is part of the file name, so a new version of a picture is never served from
    // the cache.
    private fun format(type: ImageMLType, platform: String, quality: String, id: Int, security: String, version: Int, extension: String): String {
        return "${ApiService.assetUrl}${type.path}/$platform/$quality/$id-$security-$version.$extension"
    }

    /**
     * A blurred copy of the bitmap: three passes of a box blur of the given radius, horizontal
     * then vertical, which comes close to a gaussian blur. Null, or a radius below 1, returns the
     * bitmap as it is.
     */
    fun fastBlur(context: Context, bitmap: Bitmap?, radius: Int): Bitmap? {
        if (bitmap == null || radius < 1) {
            return bitmap
        }

        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        repeat(3) {
            for (y in 0 until height) {
                boxBlur(pixels, y * width, 1, width, radius)
            }
            for (x in 0 until width) {
                boxBlur(pixels, x, width, height, radius)
            }
        }

        val blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        blurred.setPixels(pixels, 0, width, 0, 0, width, height)
        return blurred
    }

    /**
     * Averages each of count pixels, read every step from start, with its neighbours up to radius
     * away on both sides; the line's edge pixels are repeated past its ends.
     */
    private fun boxBlur(pixels: IntArray, start: Int, step: Int, count: Int, radius: Int) {
        val line = IntArray(count) { pixels[start + it * step] }
        val window = radius * 2 + 1
        val sums = IntArray(4)

        fun add(pixel: Int, sign: Int) {
            sums[0] += sign * (pixel ushr 24)
            sums[1] += sign * (pixel shr 16 and 0xff)
            sums[2] += sign * (pixel shr 8 and 0xff)
            sums[3] += sign * (pixel and 0xff)
        }

        for (i in -radius..radius) {
            add(line[i.coerceIn(0, count - 1)], 1)
        }
        for (i in 0 until count) {
            pixels[start + i * step] = (sums[0] / window shl 24) or (sums[1] / window shl 16) or
                    (sums[2] / window shl 8) or (sums[3] / window)
            add(line[(i - radius).coerceIn(0, count - 1)], -1)
            add(line[(i + radius + 1).coerceIn(0, count - 1)], 1)
        }
    }
}
