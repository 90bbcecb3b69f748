package com.lanvavel.moonlight

import com.lanvavel.moonlight.managers.MusicManager
import org.koin.dsl.module

/**
 * Module de dépendance injection pour le gestionnaire de musique [MusicManager].
 *
 * @see MusicManager
 */
internal val musicManagerModule = module {
    // The argument is resolved by type. Without a matching definition, creation fails at first
    // request.
    single { MusicManager(get()) }
}
