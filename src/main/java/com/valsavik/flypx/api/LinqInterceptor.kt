/*
 * Adds the platform and app-version headers to every outgoing request. When the local database
 * reports an active user, it also adds that user's auth token and id.
 */
package com.valsavik.flypx.api

import com.valsavik.flypx.db.LinqDB
import okhttp3.Interceptor
import okhttp3.Response

class LinqInterceptor(val linqDB: LinqDB) : Interceptor {

    companion object {
        private const val HEADER_PLATFORM = "x-solo-device-platform"
        private const val HEADER_TOKEN = "x-solo-auth-token"
        private const val HEADER_USER_ID = "x-solo-user-id"
        private const val HEADER_VERSION = "x-solo-app-version"
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request().newBuilder()
            .addHeader(HEADER_PLATFORM, "ANDROID")
            .addHeader(HEADER_VERSION, "1.0.0")
        // Looked up on each request, so a login or logout takes effect on the next call. With no
        // active user, the request is sent without token or user-id headers.
        val user = linqDB.userDao().activeUser()
        user?.let {
            request.addHeader(HEADER_TOKEN, it.authToken)
                .addHeader(HEADER_USER_ID, it.id)
        }


        return chain.proceed(request.build())
    }
}
