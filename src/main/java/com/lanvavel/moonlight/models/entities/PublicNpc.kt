package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A vampire as listed in the vampires menu. locked is true when no storyline of it is available
 * yet; endings are the endings the player reached with it.
 */
@Parcelize
data class PublicNpc(
    val locked: Boolean = false,
    val npc: Npc = Npc(),
    val endings: Endings? = null
) : Parcelable
