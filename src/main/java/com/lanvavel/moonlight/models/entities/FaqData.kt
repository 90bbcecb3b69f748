package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A FAQ section and its questions.
 */
@Parcelize
data class FaqData(
    val questions: List<Question> = emptyList()
) : Parcelable
