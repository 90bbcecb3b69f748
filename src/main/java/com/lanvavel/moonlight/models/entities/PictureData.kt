package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A journal entry as shown: the picture's image keys, whether it is still locked, its episode and
 * ending. format is the image size asked for when the picture is opened.
 */
@Parcelize
data class PictureData(
    val id: Int = 0,
    val version: Int = 0,
    val name: String = "",
    val security: String = "",
    val locked: Boolean = false,
    val episode: Episode? = null,
    val ending: String? = null,
    val format: String = "high"
) : Parcelable
