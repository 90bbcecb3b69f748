package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.annotations.JsonAdapter
import com.lanvavel.moonlight.models.entities.moments.DialogScene
import com.lanvavel.moonlight.models.entities.moments.Moment
import com.lanvavel.moonlight.models.entities.moments.Null
import com.lanvavel.moonlight.models.entities.moments.Place
import com.lanvavel.moonlight.models.entities.replay.EpisodeState
import java.lang.reflect.Type

/**
 * One step of the story as the server sends it: the moment to show, the music and sound to play
 * and the state of the current episode. The JSON field "type" ("scene", "place" or "null") picks
 * the subclass.
 */
@JsonAdapter(StoryData.Deserializer::class)
abstract class StoryData : Parcelable {
    abstract val moment: Moment
    abstract val music: Music?
    abstract val sound: Sound?
    abstract val state: EpisodeState?

    /**
     * Reads "type" and hands the whole object to the matching subclass. The annotation is not
     * inherited, so the subclasses are read field by field.
     */
    class Deserializer : JsonDeserializer<StoryData> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): StoryData {
            val type = json.asJsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            val subclass = when (type) {
                "scene" -> DialogScene::class.java
                "place" -> Place::class.java
                "null" -> Null::class.java
                else -> throw JsonParseException("Unknown story type: $type")
            }
            return context.deserialize(json, subclass)
        }
    }
}
