package com.lanvavel.moonlight

import com.lanvavel.moonlight.models.repositories.ProfileRepository
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module de dépendances injection pour le module [ProfileRepository] et [ProfileViewModel].
 *
 * @see ProfileRepository
 * @see ProfileViewModel
 */
internal val profileModule = module {
    // One repository per Koin container, so every ProfileViewModel reads the same state.
    single { ProfileRepository(androidApplication()) }
    viewModel { ProfileViewModel(get()) }
}
