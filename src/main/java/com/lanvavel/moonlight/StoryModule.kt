package com.lanvavel.moonlight

import com.lanvavel.moonlight.models.repositories.StoryRepository
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module de dépendances injection pour le module [StoryRepository] et [StoryViewModel].
 *
 * @see StoryRepository
 * @see StoryViewModel
 */
internal val storyModule = module {
    single { StoryRepository(androidApplication()) }
    viewModel { StoryViewModel(get()) }
}
