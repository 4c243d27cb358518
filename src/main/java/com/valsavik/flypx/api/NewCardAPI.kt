/*
 * Declares card-list, card-save, card-delete and payment-submission endpoints that return Retrofit
 * Call objects. Nothing is sent until the caller runs execute or enqueue, and each Call can run
 * only once. Every path starts with a slash, so it resolves from the host root of the Retrofit
 * instance's base URL.
 */
package com.valsavik.flypx.api

import com.valsavik.flypx.api.request.AddNewCardRequest
import com.valsavik.flypx.api.request.DeleteCardRequest
import com.valsavik.flypx.api.request.GetAllCardRequest
import com.valsavik.flypx.api.request.SubmitPaymentRequest
import com.valsavik.flypx.api.request.SubmitPaymentResponse
import com.valsavik.flypx.api.response.AddNewCardResponse
import com.valsavik.flypx.api.response.DeleteCardResponse
import com.valsavik.flypx.api.response.GetAllCardResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface NewCardAPI {

    @POST("/pg/index.php/web/api/cardList")
    fun getCardList(@Body request: GetAllCardRequest): Call<GetAllCardResponse>

    @POST("/pg/index.php/web/api/deleteCard")
    fun deleteCard(@Body request: DeleteCardRequest): Call<DeleteCardResponse>

    @POST("/inc/api.php?xAction=addCard")
    fun addCard(@Body request: AddNewCardRequest): Call<AddNewCardResponse>

    /**
     * Takes the same AddNewCardRequest body as addCard but posts it to a different path.
     */
    @POST("/pg/index.php/web/api/addeditCard")
    fun addNCard(@Body request: AddNewCardRequest): Call<AddNewCardResponse>


    @POST("/pg/index.php/web/api/submitPayment")
    fun submitPayment(@Body request: SubmitPaymentRequest): Call<SubmitPaymentResponse>
}
