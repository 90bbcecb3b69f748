package com.lanvavel.moonlight

import com.lanvavel.moonlight.managers.SfxManager
import org.koin.dsl.module

/**
 * Module de dépendances injection pour le gestionnaire de son [SfxManager].
 *
 * @see SfxManager
 */
internal val soundManagerModule = module {
    // A single instance, so every caller shares the same SfxManager.
    single { SfxManager(get()) }
}
