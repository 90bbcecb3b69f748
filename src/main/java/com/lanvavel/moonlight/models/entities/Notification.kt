package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Notification sent in a response's meta. type is a NotificationType.type string; the other
 * fields are filled according to that type (vampire and endDate, in milliseconds since the epoch,
 * for the vampire birthday event).
 */
@Parcelize
data class Notification(
    val type: String = "",
    val actionPointsNewAmount: Int = 0,
    val maxDailyActionPoints: Int = 0,
    val newAmount: Int = 0,
    val change: Int = 0,
    val episode: Episode? = null,
    val vampire: String? = null,
    val endDate: Long = 0L
) : Parcelable
