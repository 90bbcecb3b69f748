package com.lanvavel.moonlight.models.entities

/**
 * Outcome of a replay or restart request; isIntro tells whether the intro was restarted.
 */
data class ReplayResponse(
    val success: Boolean,
    val isIntro: Boolean
)
