package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A place the player can go to from a place moment, shown at x/y in percent of the background.
 */
@Parcelize
data class Move(
    val place: Place = Place(),
    val x: Float = 0f,
    val y: Float = 0f
) : Parcelable
