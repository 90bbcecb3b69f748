package com.lanvavel.moonlight.delegates

import android.view.View

/**
 * Menu actions offered on every screen, called from the layouts' android:onClick
 */
interface OnClickMenuHandler {
    fun openCGU(view: View)
    fun openCredits(view: View)
    fun openFAQ(view: View)
    fun openLanguage(view: View)
    fun openMenu(view: View)
    fun openSettings(view: View)
    fun openSupport(view: View)
}
