package com.lanvavel.moonlight.models.endpoints

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BankTransaction {

    /**
     * The fields keep this order: the purchase data is read back as the seventh field of the sent
     * form.
     */
    @FormUrlEncoded
    @POST("bank/transaction")
    fun notifyTransaction(
        @Field("userId") userId: Int,
        @Field("reference") reference: String?,
        @Field("country") country: String?,
        @Field("amount") amount: String?,
        @Field("currency") currency: String?,
        @Field("transaction") transaction: String?,
        @Field("signedData") signedData: String?,
        @Field("signature") signature: String?
    ): Single<retrofit2.Response<ResponseBody>>

}
