package com.lanvavel.moonlight.fragments.enums

/**
 * Different fragment [Animation][android.view.animation.Animation]
 *
 * @see enumValues
 */
enum class AnimationType {
    /**
     * No [Animation][android.view.animation.Animation]
     */
    NONE
}
