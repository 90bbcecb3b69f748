package com.lanvavel.moonlight.models.entities

/**
 * HTTP statuses the app compares with the start of Error.code.
 */
enum class HttpStatus(val code: Int) {
    INTERNAL_SERVER_ERROR(500)
}
