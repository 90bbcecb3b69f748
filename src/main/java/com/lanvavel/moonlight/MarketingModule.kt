package com.lanvavel.moonlight

import com.lanvavel.moonlight.models.repositories.MarketingRepository
import com.lanvavel.moonlight.models.viewmodels.MarketingViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.viewmodel.dsl.viewModel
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
    single { MarketingRepository(androidApplication()) }
    // Both parameters are String and bind by position. Callers must pass parametersOf(paperId,
    // itemId) in this order, because a swap compiles fine.
    viewModel { (paperId: String, itemId: String) -> MarketingViewModel(get(), get(), paperId, itemId) }
}
