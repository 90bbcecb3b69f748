package com.lanvavel.moonlight

import com.lanvavel.moonlight.models.repositories.ReplayRepository
import com.lanvavel.moonlight.models.viewmodels.ReplayViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module de dépendances injection pour le module [ReplayRepository] et [ReplayViewModel].
 *
 * @see ReplayRepository
 * @see ReplayViewModel
 */
internal val replayModule = module {
    single { ReplayRepository(androidApplication()) }
    // Each owner gets its own ViewModel, but all of them share the single ReplayRepository above.
    viewModel { ReplayViewModel(get()) }
}
