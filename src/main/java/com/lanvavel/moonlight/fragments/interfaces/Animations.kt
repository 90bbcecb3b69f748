package com.lanvavel.moonlight.fragments.interfaces

/**
 * @property enter enter [Animation][android.view.animation.Animation] ID
 * @property exit exit [Animation][android.view.animation.Animation] ID
 */
data class Animations(
    val enter: Int,
    val exit: Int
)
