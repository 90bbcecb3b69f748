/*
 * Holds app-wide settings in one object: preference key names, timing values, character name
 * strings, and lookup tables keyed by numeric id or language code. The vars and Point fields are
 * shared mutable state that nothing here sets, so every reader sees whatever a caller last wrote.
 */
package com.lanvavel.moonlight

import android.graphics.Point

object Config {
    var REPLAY_CHAPTER_PRICE = 0
    var RATIO = 1f
    /**
     * Point is mutable, so callers fill these in place; each starts at (0, 0).
     */
    val SCREEN_SIZE_RATIO = Point()
    val NPC_SIZE_RATIO = Point()
    val SCREEN_SIZE = Point()
    const val STORY_LINE_INTRO = 1
    const val PRIVATE_KEY = "private_key"
    const val PUBLIC_KEY = "public_key"
    const val INTRODUCTION_CHAPTER_ID = 38
    const val SESSION_KEY = "session"
    const val REQUEST_TIMEOUT: Long = 10
    const val LOADING_SCREEN_GRACE_PERIOD: Long = 500
    const val NOTIFICATION_LONG: Long = 2000
    const val VOLUME_PREF = "volume"
    const val ANIMATION_PREF = "animation_key"
    const val PREF_NAME = "moonlight"
    const val SPEED_TEXT_PREF = "speed_text"
    const val CGU_AGREEMENT_PREF = "cgu_agreement"
    const val FIRST_LAUNCH_PREF = "first_launch"
    const val MUSIC_PREF = "sound"
    const val MOONLIGHT_VERSION = 1
    const val daysBeforeRegisterSuggest = 3
    const val PUBLIC_KEY_ANONYMOUS = "anonymous"
    const val PRIVATE_KEY_ANONYMOUS = "anonymous"
    const val CLEAN_DATA = false
    const val IVAN = "ivan"
    const val BELIATH = "beliath"
    const val ETHAN = "ethan"
    const val RAPHAEL = "raphael"
    const val VLADIMIR = "vladimir"
    const val AARON = "aaron"
    const val PREF_KEY_LANGUAGE = "language_key"
    /**
     * Rebuilt on each access, giving "ivanProduction-private_key"; publicKey likewise gives
     * "ivanProduction-public_key".
     */
    val privateKey: String
        get() = "${IVAN}Production-$PRIVATE_KEY"

    val publicKey: String
        get() {
            return "${IVAN}Production-$PUBLIC_KEY"
        }

    /**
     * Lookup of an id not listed here, such as 8, returns null.
     */
    val NPC: HashMap<Int, String> = hashMapOf(
        5 to VLADIMIR,
        6 to BELIATH,
        7 to RAPHAEL,
        9 to ETHAN,
        10 to AARON,
        11 to IVAN
    )

    /**
     * Each id here is also a key in NPC, so NPC lookups for them find a name.
     */
    val APP_DISPO = listOf(5, 6, 11)

    /**
     * mapOf keeps insertion order, so iteration lists languages as written, French first.
     */
    val AVAILABLE_LANGUAGES = mapOf(
        "fr" to "Français",
        "ru" to "P\u0443\u0441\u0441\u043a\u0438\u0439",
        "pt" to "Português",
        "es" to "Español",
        "de" to "Deutsch",
        "en" to "English"
    )
}
