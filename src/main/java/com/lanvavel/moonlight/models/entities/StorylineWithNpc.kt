package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A published storyline and the vampire it is about.
 */
@Parcelize
data class StorylineWithNpc(
    val npc: Npc? = null
) : Parcelable
