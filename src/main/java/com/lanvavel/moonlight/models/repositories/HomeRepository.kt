package com.lanvavel.moonlight.models.repositories

/**
 * Registered with the HomeViewModel; the home screen makes no request of its own.
 */
class HomeRepository
