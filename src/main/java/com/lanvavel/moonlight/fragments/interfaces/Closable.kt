package com.lanvavel.moonlight.fragments.interfaces

/**
 * Fragment able to close itself
 */
interface Closable {
    /**
     * True when the last close came from the user
     */
    var userInteraction: Boolean

    fun closeSelf(userInteraction: Boolean)

    fun onClose()
}
