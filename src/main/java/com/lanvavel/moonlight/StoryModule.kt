package com.lanvavel.moonlight

import com.lanvavel.moonlight.models.repositories.StoryRepository
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module de dépendances injection pour le module [StoryRepository] et [StoryViewModel].
 *
 * @see StoryRepository
 * @see StoryViewModel
 */
internal val storyModule = module {
    single { StoryRepository(androidApplication()) }
    // Seven dependencies are resolved by type. storyId is nullable, so callers may pass null
    // through parametersOf.
    viewModel { (storyId: String?) -> StoryViewModel(get(), get(), get(), get(), get(), get(), get(), storyId) }
}
