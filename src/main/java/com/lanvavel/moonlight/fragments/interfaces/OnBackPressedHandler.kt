package com.lanvavel.moonlight.fragments.interfaces

/**
 * Popup which tells whether the back button may close it
 */
interface OnBackPressedHandler {
    var isClosableOnBack: Boolean
}
