package com.lanvavel.moonlight.models.entities

/**
 * Detailed error codes the server sends in Error.code; each one gets its own stream in
 * ErrorManager.
 */
enum class ErrorSpecificCode(val detailedCode: String) {
    API_AUTHENTICATION_REQUIRED("401.1"),
    WALLET_EMPTY("402.1"),
    APP_UPDATE_REQUIRED("426.1"),
    DAILY_REWARD_REACHED("429.1")
}
