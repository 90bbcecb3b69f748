package com.lanvavel.moonlight.utils

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Shows the picture of the given avatar id as the layout's background; an id without a picture
 * (0 while no player is loaded) clears it. The account binding calls it for the avatar zone.
 */
fun setConstraintLayoutBackgroundResource(layout: ConstraintLayout, avatar: Int) {
    layout.setBackgroundResource(NpcResourceResolver.avatarMap[avatar] ?: 0)
}
