/*
 * Reports a purchase to the server through the repository and publishes the outcome as a one-shot
 * event on transactionSuccess. On a successful response it reads back the form it sent. It
 * URL-decodes that form's seventh encoded field, parses it as JSON and stores its purchaseToken on
 * the transaction before posting.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData

import com.lanvavel.moonlight.models.entities.TransactionDetails
import com.lanvavel.moonlight.models.repositories.BankTransactionRepository
import com.lanvavel.moonlight.utils.EventWrapper
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

import okhttp3.FormBody
import okhttp3.ResponseBody

import retrofit2.Response

class BankTransactionViewModel(private val mRepository: BankTransactionRepository) : ApplicationViewModel() {

    /**
     * The pair holds false with the unchanged transaction when the server returned an error body,
     * or true with the token-filled transaction otherwise.
     */
    val transactionSuccess: MutableLiveData<EventWrapper<Pair<Boolean, TransactionDetails>>> = MutableLiveData()

    fun notifyTransaction(transaction: TransactionDetails) {
        mRepository.notifyTransaction(
                transaction.userId,
                transaction.reference,
                transaction.country,
                transaction.amount,
                transaction.currency,
                transaction.transaction,
                transaction.signedData,
                transaction.signature
        )
                .doCustomSubscribe()
                .doOnSuccess { res:Response<ResponseBody> ->

            val hasResponseBody : Boolean = res.errorBody() == null

            // hasResponseBody is true only when there is no error body, so this branch is the
            // failure path and posts without setting a token.
            if (!hasResponseBody){
                this.transactionSuccess.postValue(EventWrapper(Pair(hasResponseBody, transaction)))
            } else {
                // The token comes from the raw OkHttp request that was sent, not from the
                // response, and the cast assumes that request carried a form body.
                val formBody : FormBody = res
                        .raw()
                        .request()
                        .body() as FormBody
                // The purchase data is the seventh field of the sent form
                val rawBody : String = URLDecoder.decode(formBody.encodedValue(6), StandardCharsets.UTF_8.name())

                // The decoded field is parsed as a JSON object; for example, a field decoding to
                // {"purchaseToken":"abc"} sets token to abc.
                val jObject = Gson().fromJson(rawBody, JsonObject::class.java)
                transaction.token = jObject.get("purchaseToken").asString

                this.transactionSuccess.postValue(EventWrapper(Pair(hasResponseBody, transaction)))
            }
        }.subscribe()
    }
}
