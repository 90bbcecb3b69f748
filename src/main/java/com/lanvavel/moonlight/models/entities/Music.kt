package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Background track of a moment. The file is assets/{type}/{id}-{security}.mp3 on the server and
 * filesDir/{type}/{id}-{security}.mp3 once downloaded.
 */
@Parcelize
data class Music(
    val id: Int = 0,
    val security: String = "",
    val type: String = ""
) : Parcelable
