package com.lanvavel.moonlight.fragments.interfaces

/**
 * Host of popups, asked to close the top one when back is pressed
 */
interface PopupHandler {
    /**
     * @return true if a popup was visible and took the back press
     */
    fun closePopupOnBack(): Boolean
}
