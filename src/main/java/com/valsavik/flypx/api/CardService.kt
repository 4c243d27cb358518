/*
 * Builds a Retrofit instance for the card host with Gson conversion and a header-logging
 * OkHttpClient. Each read of client or call to getClient builds a new OkHttpClient and Retrofit
 * and overwrites retrofit with the latest, so nothing is shared between calls.
 */
package com.valsavik.flypx.api

import com.valsavik.flypx.BuildConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CardService {
    private var retrofit: Retrofit? = null
    private val BASE_URL = BuildConfig.CARD_HOST

    /**
     * The getter's default JVM name would clash with getClient, so JvmName renames it to client.
     */
    @get:JvmName("client") val client: Retrofit? get() = getClient()

    fun getClient(): Retrofit? {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS

        val client = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()

        retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
        return retrofit
    }
}
