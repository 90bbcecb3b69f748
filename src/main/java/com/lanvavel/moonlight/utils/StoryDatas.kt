package com.lanvavel.moonlight.utils

import com.lanvavel.moonlight.models.entities.Actor
import com.lanvavel.moonlight.models.entities.Bubble
import com.lanvavel.moonlight.models.entities.Dialog
import com.lanvavel.moonlight.models.entities.Move
import com.lanvavel.moonlight.models.entities.Music
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.Place
import com.lanvavel.moonlight.models.entities.Sound
import com.lanvavel.moonlight.models.entities.moments.DialogSceneMoment
import com.lanvavel.moonlight.models.entities.moments.MomentEnum
import com.lanvavel.moonlight.models.entities.moments.NullMoment
import com.lanvavel.moonlight.models.entities.moments.PlaceMoment

/**
 * What the story screen shows for one moment, whatever its type.
 *
 * A null place keeps the current background. dialogs is null outside a scene, which only clears
 * the answers. StoryDatas() stands for a moment not loaded yet: everything empty and loading true.
 */
class StoryDatas private constructor(
    val music: Music?,
    val sound: Sound?,
    val place: Place?,
    val actors: List<Actor>,
    val npc: Npc?,
    val bubbles: MutableList<Bubble>,
    val dialogs: List<Dialog>?,
    val loading: Boolean,
    val momentType: MomentEnum,
    val moves: List<Move>,
    val povColor: String?
) {
    constructor() : this(null, null, null, emptyList(), null, mutableListOf(), null, true, MomentEnum.NULL, emptyList(), null)

    /**
     * A scene happens in the last place visited; its NPC speaks the bubbles and the player answers
     * with the dialogs.
     */
    constructor(moment: DialogSceneMoment, music: Music?, sound: Sound?) : this(
        music, sound, moment.lastPlace, moment.scene.actors, moment.scene.npc, moment.scene.bubbles.toMutableList(),
        moment.dialogs, false, MomentEnum.fromType(moment.javaClass), emptyList(), moment.povStyle?.color
    )

    constructor(moment: PlaceMoment, music: Music?, sound: Sound?) : this(
        music, sound, moment.place, emptyList(), null, mutableListOf(), null, false, MomentEnum.fromType(moment.javaClass), moment.moves, null
    )

    constructor(moment: NullMoment, music: Music?, sound: Sound?) : this(
        music, sound, null, emptyList(), null, mutableListOf(), null, false, MomentEnum.fromType(moment.javaClass), emptyList(), null
    )
}
