/*
 * Declares one RxJava endpoint that uploads a contact list and emits the server's contact list
 * back. The caller passes the version, platform, token and user-id headers on every call, rather
 * than an interceptor adding them.
 */
package com.valsavik.flypx.api

import com.valsavik.flypx.api.response.Contact
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface FlyAPI {

    @POST("api/v1/contact/import")
    fun importContacts(
        @Header("x-solo-app-version") version: String,
        @Header("x-solo-device-platform") device: String,
        @Header("x-solo-auth-token") authToken: String,
        @Header("x-solo-user-id") userId: String,
        @Body contacts: List<Contact>,
    ): Single<List<Contact>>

}
