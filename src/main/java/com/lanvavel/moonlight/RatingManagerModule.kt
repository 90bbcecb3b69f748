package com.lanvavel.moonlight

import com.lanvavel.moonlight.managers.RatingManager
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * Module de dépendances injection pour le gestionnaire d'application note [RatingManager].
 *
 * @see RatingManager
 */
internal val ratingManagerModule = module {
    // It takes the Application context, which outlives any single screen.
    single { RatingManager(androidApplication()) }
}
