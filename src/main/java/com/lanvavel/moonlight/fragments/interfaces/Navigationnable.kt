package com.lanvavel.moonlight.fragments.interfaces

import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration

/**
 * Popup which chooses the navigation buttons shown around its content
 */
interface Navigationnable {
    fun setupNavigationButtons(): NavigationButtonsConfiguration
}
