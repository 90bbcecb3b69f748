package com.lanvavel.moonlight.models.entities.moments

import com.lanvavel.moonlight.models.entities.Music
import com.lanvavel.moonlight.models.entities.Sound
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.replay.EpisodeState
import kotlinx.parcelize.Parcelize

/**
 * Story step of type "place": the player chooses where to go.
 */
@Parcelize
data class Place(
    override val moment: PlaceMoment = PlaceMoment(),
    override val music: Music? = null,
    override val sound: Sound? = null,
    override val state: EpisodeState? = null
) : StoryData()
