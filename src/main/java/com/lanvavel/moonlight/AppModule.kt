/*
 * Declares the Koin modules that wire the app's managers, repositories and view models together.
 * Each single entry creates one instance that is shared by everything resolving that type from the
 * container. Each viewModel entry instead builds a view model tied to its Android owner's
 * lifecycle. The view models get their constructor arguments through get(), which looks them up by
 * type among all loaded modules, so every module that provides a requested type must be loaded
 * alongside the one that asks for it. The managers call androidContext(), which resolves only
 * after a context has been given to Koin at startup; otherwise creating them throws.
 */
package com.lanvavel.moonlight

import com.lanvavel.moonlight.managers.AppManager
import com.lanvavel.moonlight.managers.BillingManager
import com.lanvavel.moonlight.managers.Live2dManager
import com.lanvavel.moonlight.managers.LocaleManager
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.repositories.BankTransactionRepository
import com.lanvavel.moonlight.models.repositories.EpisodeReportRepository
import com.lanvavel.moonlight.models.repositories.FacebookRepository
import com.lanvavel.moonlight.models.repositories.FaqRepository
import com.lanvavel.moonlight.models.repositories.HomeRepository
import com.lanvavel.moonlight.models.repositories.NeilReleaseRepository
import com.lanvavel.moonlight.models.repositories.StorylineRepository
import com.lanvavel.moonlight.models.repositories.SupportRepository
import com.lanvavel.moonlight.models.repositories.UserRepository
import com.lanvavel.moonlight.models.viewmodels.BankTransactionViewModel
import com.lanvavel.moonlight.models.viewmodels.EpisodeReportViewModel
import com.lanvavel.moonlight.models.viewmodels.FacebookViewModel
import com.lanvavel.moonlight.models.viewmodels.FaqViewModel
import com.lanvavel.moonlight.models.viewmodels.HomeViewModel
import com.lanvavel.moonlight.models.viewmodels.NeilReleaseViewModel
import com.lanvavel.moonlight.models.viewmodels.StorylineViewModel
import com.lanvavel.moonlight.models.viewmodels.SupportViewModel
import com.lanvavel.moonlight.models.viewmodels.UserViewModel
import com.lanvavel.moonlight.services.InterstitialService

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val managerModule = module {
    // Registered as a single, so any state held in this object is seen by every component that
    // injects it.
    single { PlayerData() }
    single { AppManager(androidContext()) }
    single { InterstitialService(androidContext()) }
}

val billingManagerModule = module {
    single { BillingManager(androidContext()) }
}

val localeModule = module {
    single { LocaleManager(androidContext()) }
}

val live2dManagerModule = module {
    single { Live2dManager(androidContext()) }
}

val eventModule = module {
    single { NeilReleaseRepository() }
    viewModel { NeilReleaseViewModel(get()) }
}

val bankTransactionModule = module {
    single { BankTransactionRepository() }
    viewModel { BankTransactionViewModel(get()) }
}

val facebookModule = module {
    single { FacebookRepository() }
    // Both arguments are resolved by type. Each must be registered in some loaded module, or
    // creating this view model fails at runtime rather than at startup.
    viewModel { FacebookViewModel(get(), get()) }
}

val episodeReportModule = module {
    single { EpisodeReportRepository() }
    viewModel { EpisodeReportViewModel(get()) }
}

val faqModule = module {
    single { FaqRepository() }
    viewModel { FaqViewModel(get()) }
}

val homeModule = module {
    single { HomeRepository() }
    viewModel { HomeViewModel(get()) }
}

val userModule = module {
    single { UserRepository() }
    viewModel { UserViewModel(get()) }
}

val storylineModule = module {
    single { StorylineRepository() }
    viewModel { StorylineViewModel(get()) }
}

val supportModule = module {
    single { SupportRepository() }
    viewModel { SupportViewModel(get()) }
}
