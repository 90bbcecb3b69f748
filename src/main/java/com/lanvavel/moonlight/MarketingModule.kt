package com.lanvavel.moonlight

import com.lanvavel.moonlight.models.repositories.MarketingRepository
import com.lanvavel.moonlight.models.viewmodels.MarketingViewModel
import com.lanvavel.moonlight.services.api.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module de dépendances injection pour le module [MarketingRepository] et [MarketingViewModel].
 *
 * @see MarketingRepository
 * @see MarketingViewModel
 */
internal val marketingModule = module {
    // One shared instance, built on first request. It needs the Android context given to Koin at
    // startup.
    single { MarketingRepository(ApiService.api) }
    viewModel { MarketingViewModel(get()) }
}
