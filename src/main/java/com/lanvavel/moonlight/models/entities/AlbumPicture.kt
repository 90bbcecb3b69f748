package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A slot of the journal album: the picture once unlocked (null while locked), the episode it
 * belongs to and the ending it illustrates, if any.
 */
@Parcelize
data class AlbumPicture(
    val unlockedPicture: Picture? = null,
    val episode: Episode? = null,
    val ending: String? = null
) : Parcelable
