package com.lanvavel.moonlight.fragments.interfaces

/**
 * Fragment with enter and exit animations and callbacks on their events
 */
interface Animable {
    var onAnimationStart: (() -> Any)?
    var onAnimationEnd: (() -> Any)?
    var onAnimationRepeat: (() -> Any)?
    var animations: Animations?

    fun setAnimationEnd(animationEndCallback: () -> Any): Animable

    fun setAnimationStart(animationStartCallback: () -> Any): Animable

    fun setAnimationRepeat(animationRepeatCallback: () -> Any): Animable
}
