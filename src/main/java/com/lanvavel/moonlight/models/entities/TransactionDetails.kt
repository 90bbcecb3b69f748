package com.lanvavel.moonlight.models.entities

/**
 * A store purchase as reported to the server. token is the purchase token, read back from the
 * signed data once the server has accepted the purchase.
 */
data class TransactionDetails(
    val userId: Int,
    val reference: String?,
    val country: String?,
    val amount: String?,
    val currency: String?,
    val transaction: String?,
    val signedData: String?,
    val signature: String?
) {
    var token: String? = null
}
