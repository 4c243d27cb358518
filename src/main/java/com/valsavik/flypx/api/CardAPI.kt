/*
 * Declares the suspend Retrofit endpoints for saving, listing and deleting payment cards, and
 * builds the HTTP stack that serves them. Callers first get an OkHttpClient from linqClient, which
 * stamps session headers from the local database and logs header traffic. They then pass it to
 * client, which wraps it in Retrofit with Moshi conversion against the build-time host.
 */
package com.valsavik.flypx.api

import com.valsavik.flypx.BuildConfig
import com.valsavik.flypx.api.request.AddCardRequest
import com.valsavik.flypx.api.request.AddNewCardRequest
import com.valsavik.flypx.api.request.DeleteCardRequest
import com.valsavik.flypx.api.request.GetAllCardRequest
import com.valsavik.flypx.api.response.AddNewCardResponse
import com.valsavik.flypx.api.response.DeleteCardResponse
import com.valsavik.flypx.api.response.GetAllCardResponse
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.Card
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface CardAPI {

    /**
     * The leading slash makes this path resolve from the host root, dropping any path the base URL
     * carries, and the query parameter is sent as part of that fixed path.
     */
    @POST("/inc/api.php?xAction=cardList")
    suspend fun getNewCardList(@Body request: GetAllCardRequest): GetAllCardResponse

    @POST("api/v1/card")
    suspend fun addNewCard(@Body request: AddNewCardRequest): AddNewCardResponse


    @POST("api/v1/card")
    suspend fun addCard(@Body request: AddCardRequest): Card

    @GET("api/v1/card")
    suspend fun cards(): List<Card>

    @GET("api/v1/card")
    suspend fun getCardList(): GetAllCardResponse

    @HTTP(method = "DELETE", path = "/api/v1/card", hasBody = true)
    suspend fun deleteCard(@Body request: DeleteCardRequest): DeleteCardResponse

    companion object {

        private val BASE_URL = BuildConfig.HOST
        private const val HEADER_PLATFORM = "x-solo-device-platform"
        private const val HEADER_TOKEN = "x-solo-auth-token"
        private const val HEADER_USER_ID = "x-solo-user-id"
        private const val HEADER_PAYMENT_PROVIDER = "x-payment-provider"
        private const val HEADER_VERSION = "x-solo-app-version"

        fun linqClient(linqDB: LinqDB): OkHttpClient {
            System.getProperty("http.agent")

            return OkHttpClient.Builder()
                .apply {

                    // add interceptor for attaching auth headers
                    addInterceptor(
                        LinqInterceptor(
                            linqDB
                        )
                    )
                    // Application interceptors run in the order added, so this logger sees the
                    // auth headers LinqInterceptor already attached. The token's value is masked
                    // in the log, and at HEADERS level no bodies are logged.
                    val logger = HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.HEADERS
                        redactHeader(HEADER_TOKEN)
                    }
                    addInterceptor(logger)
                }.build()
        }

        fun client(okHttpClient: OkHttpClient): CardAPI {
            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(BASE_URL)
                .addConverterFactory(
                    MoshiConverterFactory.create()
                )
                .build()
                .create(CardAPI::class.java)
        }
    }
}
