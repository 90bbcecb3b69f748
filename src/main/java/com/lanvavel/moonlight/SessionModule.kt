package com.lanvavel.moonlight

import com.lanvavel.moonlight.models.repositories.SessionRepository
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module de dépendances injection pour le module [SessionRepository] et [SessionViewModel].
 *
 * @see SessionRepository
 * @see SessionViewModel
 */
internal val sessionModule = module {
    // Created lazily on first use. androidContext must be set when Koin starts.
    single { SessionRepository(androidApplication()) }
    viewModel { SessionViewModel(get()) }
}
