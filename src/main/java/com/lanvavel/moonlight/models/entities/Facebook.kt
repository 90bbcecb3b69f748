package com.lanvavel.moonlight.models.entities

/**
 * Facebook profile and token of the player who just logged in with Facebook.
 */
data class Facebook(
    val name: String?,
    val email: String?,
    val accessToken: String,
    val userId: String
)
