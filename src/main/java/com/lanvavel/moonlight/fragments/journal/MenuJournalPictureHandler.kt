package com.lanvavel.moonlight.fragments.journal

import com.lanvavel.moonlight.models.entities.PictureData

/**
 * Opens the clicked journal picture in a popup
 *
 * @property fragment fragment parent
 */
class MenuJournalPictureHandler(private val fragment: MenuJournalFragment) : (PictureData) -> Unit {
    /**
     * Passes the picture to a new illustration popup opened by the journal fragment.
     */
    override fun invoke(pictureData: PictureData) {
        fragment.openNewPopup(MenuJournalIllustrationFragment.newInstance(pictureData))
    }
}
