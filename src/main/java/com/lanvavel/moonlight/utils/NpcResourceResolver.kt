package com.lanvavel.moonlight.utils

import com.lanvavel.moonlight.R

/**
 * Pictures that belong to the characters: the player's avatars and the NPCs' dialog icons.
 */
object NpcResourceResolver {

    /**
     * Avatar id, as stored on the player, to its picture. Id 0 means no avatar.
     */
    val avatarMap: Map<Int, Int> = mapOf(
        1 to R.drawable.img_avatar_1,
        2 to R.drawable.img_avatar_2,
        3 to R.drawable.img_avatar_3,
        4 to R.drawable.img_avatar_4
    )

    // NPC ids as in Config.NPC
    private val icDialogMap: Map<Int, Int> = mapOf(
        5 to R.drawable.ic_dialog_vladimir,
        6 to R.drawable.ic_dialog_beliath,
        7 to R.drawable.ic_dialog_raphael,
        9 to R.drawable.ic_dialog_ethan,
        10 to R.drawable.ic_dialog_aaron,
        11 to R.drawable.ic_dialog_ivan
    )

    /**
     * Background of the name label over an NPC's lines, or null for an NPC without one (the
     * narrator, extras) or no NPC.
     */
    fun getIcDialog(npcId: Int?): Int? {
        return icDialogMap[npcId]
    }
}
