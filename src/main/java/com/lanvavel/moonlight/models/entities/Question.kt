package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A FAQ question. contact marks the questions the player can write to support about; the other
 * flags describe how the answer is shown.
 */
@Parcelize
data class Question(
    val id: Int = 0,
    val position: Int = 0,
    val question: String = "",
    val answer: String = "",
    val link: String = "",
    val contact: Boolean = false,
    val parse: Boolean = false,
    val bokoban: Boolean = false,
    val church: Boolean = false
) : Parcelable
