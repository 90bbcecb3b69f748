package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One line of text spoken in a scene. minHeight is set by the view that lays the bubble out.
 */
@Parcelize
data class Bubble(
    val text: String = ""
) : Parcelable {
    @IgnoredOnParcel
    var minHeight: Float = 0f
}
