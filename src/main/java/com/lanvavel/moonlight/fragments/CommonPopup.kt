/*
 * Supplies popups that close on back and, since isReusable defaults to false, are removed rather
 * than hidden by closeSelf; it picks the navigation buttons shown in the popup layout from the
 * other popups still visible in the same fragment manager.
 */
package com.lanvavel.moonlight.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration
import com.lanvavel.moonlight.fragments.option.MenuFragment

abstract class CommonPopup(isReusable: Boolean = false)  : BasePopupFragment(isReusable) {

    override var isClosableOnBack = true

    override fun setupNavigationButtons() : NavigationButtonsConfiguration {
        if(this is MenuFragment) {
            return NavigationButtonsConfiguration.CLOSE_ALL
        } else {
            var defaultNavigation = NavigationButtonsConfiguration.CLOSE_ONE
            val otherPopups = parentFragmentManager.fragments.filterIsInstance<BasePopupFragment>().filterNot { it.isHidden }.filterNot { it == this }
            defaultNavigation = if(otherPopups.any { it is MenuFragment }) NavigationButtonsConfiguration.CLOSE_ALL else defaultNavigation
            // This assignment runs last, so any other visible popup, a menu or not, gives
            // CLOSE_ALL_AND_PREVIOUS, while none leaves CLOSE_ONE.
            defaultNavigation = if(otherPopups.isNotEmpty()) NavigationButtonsConfiguration.CLOSE_ALL_AND_PREVIOUS else defaultNavigation
            return defaultNavigation
        }
    }

    /**
     * Create content view on implementation created base view to avoid implement backgrounds, actions etc
     */
    abstract override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View?
}
