/*
 * Reports a store purchase to the bank service and hands back the raw HTTP answer.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.BankTransaction
import com.lanvavel.moonlight.services.api.BankApiService
import io.reactivex.Single
import okhttp3.ResponseBody

class BankTransactionRepository {
    /**
     * Built from BankApiService, not from the ApiService client that the other repositories use.
     */
    private val mBankTransactionApi: BankTransaction = BankApiService.api.create(BankTransaction::class.java)

    /**
     * Nullable values are passed on unchanged, and the result is the plain retrofit2 Response, so
     * the caller reads the status and body itself.
     */
    fun notifyTransaction(userId: Int, reference: String?, country: String?, amount: String?, currency: String?,
                          transaction: String?, signedData: String?, signature: String?): Single<retrofit2.Response<ResponseBody>> =
            mBankTransactionApi.notifyTransaction(userId, reference, country, amount, currency, transaction, signedData, signature)
}
