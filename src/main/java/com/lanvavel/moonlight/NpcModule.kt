package com.lanvavel.moonlight

import com.lanvavel.moonlight.models.repositories.NpcRepository
import com.lanvavel.moonlight.models.viewmodels.NpcViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module de dépendances injection pour le module [NpcRepository] et [NpcViewModel].
 *
 * @see NpcRepository
 * @see NpcViewModel
 */
internal val npcModule = module {
    // One instance is shared by every NpcViewModel, and it is created lazily on first injection.
    single { NpcRepository(androidApplication()) }
    viewModel { NpcViewModel(get()) }
}
