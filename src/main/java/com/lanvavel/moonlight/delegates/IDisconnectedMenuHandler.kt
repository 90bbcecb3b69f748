package com.lanvavel.moonlight.delegates

import android.view.View

/**
 * Menu actions offered to a player who is not connected
 */
interface IDisconnectedMenuHandler {
    fun openVampires(view: View)
}
