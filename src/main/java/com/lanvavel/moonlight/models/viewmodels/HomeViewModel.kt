package com.lanvavel.moonlight.models.viewmodels

import com.lanvavel.moonlight.models.repositories.HomeRepository

/**
 * View model of the home screen, registered with its repository.
 */
class HomeViewModel(private val mRepository: HomeRepository) : ApplicationViewModel()
