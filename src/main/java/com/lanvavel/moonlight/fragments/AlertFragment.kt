/*
 * Base for popup alerts: subclasses must build their content view and decide back-button closing,
 * while navigation buttons are fixed to NONE. isReusable, default true, passes straight to
 * BasePopupFragment.
 */
package com.lanvavel.moonlight.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration

abstract class AlertFragment(isReusable: Boolean = true) : BasePopupFragment(isReusable) {

    public abstract override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) : View?

    abstract override var isClosableOnBack: Boolean
    override fun setupNavigationButtons(): NavigationButtonsConfiguration = NavigationButtonsConfiguration.NONE

}
