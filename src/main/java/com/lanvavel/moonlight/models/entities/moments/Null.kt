package com.lanvavel.moonlight.models.entities.moments

import com.lanvavel.moonlight.models.entities.Music
import com.lanvavel.moonlight.models.entities.Sound
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.replay.EpisodeState
import kotlinx.parcelize.Parcelize

/**
 * Story step of type "null": the episode has ended.
 */
@Parcelize
data class Null(
    override val moment: NullMoment = NullMoment(),
    override val music: Music? = null,
    override val sound: Sound? = null,
    override val state: EpisodeState? = null
) : StoryData()
