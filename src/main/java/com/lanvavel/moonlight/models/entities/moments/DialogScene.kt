package com.lanvavel.moonlight.models.entities.moments

import com.lanvavel.moonlight.models.entities.Music
import com.lanvavel.moonlight.models.entities.Scene
import com.lanvavel.moonlight.models.entities.Sound
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.replay.EpisodeState
import kotlinx.parcelize.Parcelize

/**
 * Story step of type "scene": a dialog scene.
 */
@Parcelize
data class DialogScene(
    override val moment: DialogSceneMoment = DialogSceneMoment(Scene()),
    override val music: Music? = null,
    override val sound: Sound? = null,
    override val state: EpisodeState? = null
) : StoryData()
