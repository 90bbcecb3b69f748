package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An NPC on screen: its emotion (image or Live2D model), its position in percent of the
 * background, and its stacking order (lower zIndex first).
 */
@Parcelize
data class Actor(
    val emotion: Emotion = Emotion(),
    val x: Float = 0f,
    val y: Float = 0f,
    val zIndex: Int = 0
) : Parcelable
