package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sound effect of a moment, stored like Music under {type}/{id}-{security}.mp3.
 */
@Parcelize
data class Sound(
    val id: Int = 0,
    val security: String = "",
    val type: String = ""
) : Parcelable
