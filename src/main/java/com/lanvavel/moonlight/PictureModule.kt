package com.lanvavel.moonlight

import com.lanvavel.moonlight.models.repositories.PictureRepository
import com.lanvavel.moonlight.models.viewmodels.PictureViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module de dépendances injection pour le module [PictureRepository] et [PictureViewModel].
 *
 * @see PictureRepository
 * @see PictureViewModel
 */
internal val pictureModule = module {
    single { PictureRepository(androidApplication()) }
    viewModel { PictureViewModel(get()) }
}
