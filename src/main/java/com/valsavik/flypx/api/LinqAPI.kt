/*
 * Declares the main backend endpoints: phone sign-up and login, chat plans and renewals, cards,
 * messages, bridges, countries, contacts and top-ups. linqClient builds an OkHttpClient with
 * 60-second limits whose LinqInterceptor adds platform, version and session headers to each
 * request. client binds that OkHttpClient to Retrofit with Moshi against the build-time host.
 * Suspend methods that return a model throw on a non-2xx status, while those returning
 * Response<Unit> hand the status back. Paths that begin with a slash resolve from the host root,
 * and the rest are appended to the base URL path.
 */
package com.valsavik.flypx.api

import com.valsavik.flypx.BuildConfig
import com.valsavik.flypx.api.request.AddCardRequest
import com.valsavik.flypx.api.request.AddContactsRequest
import com.valsavik.flypx.api.request.BuyPlanRequest
import com.valsavik.flypx.api.request.BuyPlanRequestDTO
import com.valsavik.flypx.api.request.BuyWithCardRequest
import com.valsavik.flypx.api.request.CompleteValidateRequest
import com.valsavik.flypx.api.request.CreateBridgeRequest
import com.valsavik.flypx.api.request.CreateMessageRequest
import com.valsavik.flypx.api.request.CreateTopupRequest
import com.valsavik.flypx.api.request.DeclineCallRequest
import com.valsavik.flypx.api.request.RenewRequest
import com.valsavik.flypx.api.request.SingleContactRequest
import com.valsavik.flypx.api.request.UpdateTokenRequest
import com.valsavik.flypx.api.request.ValidateRequest
import com.valsavik.flypx.api.response.CompleteLoginResponse
import com.valsavik.flypx.api.response.Contact
import com.valsavik.flypx.api.response.CountryListResponse
import com.valsavik.flypx.api.response.IPCountryResponse
import com.valsavik.flypx.api.response.PhoneCountry
import com.valsavik.flypx.api.response.RenewPlanRequest
import com.valsavik.flypx.api.response.SingleContactResponse
import com.valsavik.flypx.api.response.ValidateLoginResponse
import com.valsavik.flypx.api.response.ValidateResponse
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.Bridge
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.Message
import com.valsavik.flypx.db.models.SystemPlan
import com.valsavik.flypx.db.models.Topup
import com.valsavik.flypx.db.models.TopupPlan
import com.valsavik.flypx.db.models.User
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

interface LinqAPI {

    // user apis
    @POST("api/v1/validate/request")
    suspend fun requestValidate(@Body request: ValidateRequest): ValidateResponse

    /**
     * Sends the same request body as requestValidate but expects the login-specific response type.
     */
    @POST("api/v1/login/request")
    suspend fun requestLoginValidate(@Body request: ValidateRequest): ValidateLoginResponse

    @POST("api/v1/validate/complete")
    suspend fun completeValidate(@Body request: CompleteValidateRequest): User

    /**
     * The leading slash resolves from the host root, and Retrofit URL-encodes the number into the
     * path segment.
     */
    @GET("/api/v1/login/complete/{phoneNumber}")
    suspend fun completeLoginValidate(@Path("phoneNumber") number: String): CompleteLoginResponse

    @PUT("api/v1/user")
    suspend fun updateToken(@Body updateTokenRequest: UpdateTokenRequest): User

    /**
     * Returns the raw ResponseBody unparsed, and the caller is responsible for closing it.
     */
    @DELETE("api/v1/user")
    suspend fun deleteUser(): ResponseBody

    // plans apis
    @GET("api/v1/chat/plan")
    suspend fun userPlans(): List<ChatPlan>

    @POST("api/v1/chat/plan/{chatPlanId}/renew/by_card")
    suspend fun renewByCard(
        @Path("chatPlanId") chatPlanId: String,
        @Body request: RenewRequest
    ): ChatPlan

    /**
     * Same URL as renewByCard, but it serializes a RenewPlanRequest, so the JSON body follows that
     * class instead of RenewRequest.
     */
    @POST("api/v1/chat/plan/{chatPlanId}/renew/by_card")
    suspend fun renewCard(
        @Path("chatPlanId") chatPlanId: String,
        @Body request: RenewPlanRequest
    ): ChatPlan

    @POST("api/v1/chat/plan/{chatPlanId}/renew/by_retail_code")
    suspend fun renewByCode(
        @Path("chatPlanId") chatPlanId: String,
        @Body request: RenewRequest
    ): ChatPlan

    /**
     * When the caller omits planViewMode, the request always carries planViewMode=FULL.
     */
    @GET("api/v1/plan")
    suspend fun allPlans(@Query("planViewMode") planViewMode: String = "FULL"): List<SystemPlan>

    /**
     * A null countryCode makes Retrofit leave that parameter out of the query string entirely,
     * while planViewMode is sent as FULL unless overridden.
     */
    @GET("api/v1/plan/available")
    suspend fun availablePlans(
        @Query("countryCode") countryCode: String?,
        @Query("planViewMode") planViewMode: String = "FULL"
    ): List<SystemPlan>

    @POST("api/v1/chat/plan/by_retail_code")
    suspend fun buyPlanBCode(@Body request: BuyPlanRequest): ChatPlan

    /**
     * Same by_card purchase URL as buyWithCard but with a BuyPlanRequest body.
     */
    @POST("api/v1/chat/plan/by_card")
    suspend fun buyPlanByCard(@Body request: BuyPlanRequest): ChatPlan


    /**
     * Posts to the same retail-code purchase URL as buyPlanBCode but serializes a
     * BuyPlanRequestDTO instead.
     */
    @POST("api/v1/chat/plan/by_retail_code")
    suspend fun buyPlanByCodeNew(@Body request: BuyPlanRequestDTO): ChatPlan


    @GET("api/v1/plan/{planId}")
    suspend fun getPlanById(@Path("planId") planId: String): SystemPlan

    /**
     * Uses the same api/v1/plan/{id} URL shape as getPlanById, filling the segment with the vendor
     * id.
     */
    @GET("api/v1/plan/{vendorId}")
    suspend fun getPlanByVendorId(@Path("vendorId") vendorId: String): SystemPlan

    /**
     * Moshi reads the response body as a bare JSON boolean, not an object.
     */
    @POST("api/v1/chat/plan/{planId}/add_contacts/by_retail_code")
    suspend fun addContactsWithCode(
        @Path("planId") planId: String,
        @Body request: AddContactsRequest
    ): Boolean


    /**
     * Same URL and body type as buyPlanByCodeNew.
     */
    @POST("api/v1/chat/plan/by_retail_code")
    suspend fun buyWithCode(@Body request: BuyPlanRequestDTO): ChatPlan


    /**
     * Card-paid counterpart of addContactsWithCode, with the same body and a bare boolean result.
     */
    @POST("api/v1/chat/plan/{planId}/add_contacts/by_card")
    suspend fun addContactsWithCard(
        @Path("planId") planId: String,
        @Body request: AddContactsRequest
    ): Boolean

    @POST("api/v1/chat/plan/by_card")
    suspend fun buyWithCard(@Body request: BuyWithCardRequest): ChatPlan

    /**
     * The leading slash resolves from the host root, and the body comes back unparsed.
     */
    @POST("/api/v1/card")
    suspend fun addCard(@Body request: AddCardRequest): ResponseBody

    /**
     * Moshi reads the response body as a bare JSON number.
     */
    @GET("api/v1/chat/plan/estimate")
    suspend fun estimatePlan(@Query("countryCode") countryCode: String): Double

    // Message && Communication Feed
    @GET("api/v1/communication")
    suspend fun contactMessageFeed(
        @Query("contactId") contactId: String,
        @Query("page") page: Int = 0,
        @Query("size") size: Int = Integer.MAX_VALUE,
        @Query("sort") sort: String? = null
    ): List<Message>

    /**
     * The id is URL-encoded into the path segment.
     */
    @GET("api/v1/communication/{id}")
    suspend fun messageById(@Path("id") id: String): Message

    /**
     * The trailing slash is kept, so the request goes to api/v1/communication/ rather than
     * api/v1/communication.
     */
    @POST("api/v1/communication/")
    suspend fun createMessage(@Body createMessageRequest: CreateMessageRequest): Message

    /**
     * The defaults of page 0 and size Integer.MAX_VALUE ask for the whole feed in one page. A null
     * sort is left out of the query, so the server picks the order.
     */
    @GET("api/v1/communication/feed")
    suspend fun messageFeed(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = Integer.MAX_VALUE,
        @Query("sort") sort: String? = null
    ): List<Message>

    // Bridges
    @GET("api/v1/bridge")
    suspend fun bridges(): List<Bridge>

    @POST("api/v1/bridge")
    suspend fun createBridge(@Body createBridgeRequest: CreateBridgeRequest): Bridge


    // phone country
    @GET("api/v1/country/lists")
    suspend fun getCountryLists(): CountryListResponse


    /**
     * The phone number is URL-encoded into the path segment.
     */
    @GET("api/v1/country/by-phone-number/{phoneNumber}")
    suspend fun countryByPhoneNumber(@Path("phoneNumber") phoneNumber: String): PhoneCountry

    @GET("api/v1/location/country/ip-address")
    suspend fun ipCountry(): IPCountryResponse

    /**
     * Uses the same paging defaults as messageFeed, so one page holds every contact unless the
     * caller passes a smaller size.
     */
    @GET("api/v1/contact")
    suspend fun getContacts(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = Integer.MAX_VALUE,
        @Query("sort") sort: String? = null
    ): List<SingleContactResponse>

    @POST("api/v1/contact")
    suspend fun addContact(@Body contact: Contact): Contact

    /**
     * Same endpoint as addContact but with the single-contact request and response types.
     */
    @POST("api/v1/contact")
    suspend fun addSingleContact(@Body contact: SingleContactRequest): SingleContactResponse

    /**
     * Sends the whole list in one request and returns the response body unparsed.
     */
    @POST("api/v1/contact/import")
    suspend fun importContacts(@Body contacts: List<Contact>): ResponseBody


    @GET
    @Streaming
    suspend fun download(@Url url: String): ResponseBody


    /**
     * Same import URL as importContacts, but each element is serialized as a SingleContactRequest.
     */
    @POST("api/v1/contact/import")
    suspend fun importSingleContacts(@Body contacts: List<SingleContactRequest>): ResponseBody


    /**
     * The retail-code and card top-up calls share the CreateTopupRequest body and differ only in
     * path.
     */
    @POST("/api/v1/topup/by_retail_code")
    suspend fun createTopupByCode(@Body request: CreateTopupRequest): Topup

    @POST("/api/v1/topup/by_card")
    suspend fun createTopup(@Body request: CreateTopupRequest): Topup

    @GET("/api/v1/topup")
    suspend fun topups(): List<Topup>

    /**
     * The number is URL-encoded into the path. planViewMode defaults to FULL and country to US
     * when the caller omits them.
     */
    @GET("/api/v1/topup/plan/{number}")
    suspend fun topupPlans(
        @Path("number") number: String,
        @Query("planViewMode") planViewMode: String = "FULL",
        @Query("country") country: String = "US"
    ): List<TopupPlan>

    /**
     * Sends the full Contact as the PUT body for this id and returns the server's Contact.
     */
    @PUT("api/v1/contact/{contactId}")
    suspend fun updateContact(
        @Path("contactId") contactId: String,
        @Body contact: Contact
    ): Contact


    @PUT("api/v1/contact/parent/{parentId}")
    suspend fun blockParentContact(
        @Path("parentId") parentId: String,
        @Body contact: SingleContactRequest
    ): SingleContactResponse


    /**
     * Returning Response<Unit> means a non-2xx status does not throw, so the caller must check
     * isSuccessful. Any response body is discarded.
     */
    @DELETE("api/v1/contact/parent/{parentId}")
    suspend fun deleteParentContact(@Path("parentId") parentId: String): Response<Unit>


    /**
     * Same PUT URL and types as updateSingleContact, so only the body contents the caller builds
     * separate a block from an edit.
     */
    @PUT("api/v1/contact/{contactId}")
    suspend fun blockContact(
        @Path("contactId") contactId: String,
        @Body contact: SingleContactRequest
    ): SingleContactResponse


    /**
     * As with deleteParentContact, the HTTP status comes back to the caller instead of being
     * thrown.
     */
    @DELETE("api/v1/contact/{contactId}")
    suspend fun deleteContact(@Path("contactId") contactId: String): Response<Unit>


    @PUT("api/v1/contact/{contactId}")
    suspend fun updateSingleContact(
        @Path("contactId") contactId: String,
        @Body contact: SingleContactRequest
    ): SingleContactResponse

    /**
     * The leading slash resolves from the host root, and the body is returned unparsed.
     */
    @POST("/api/v1/communication/call/decline")
    suspend fun declineCall(@Body request: DeclineCallRequest): ResponseBody

    companion object {

        /**
         * Read from build config when the companion is initialized, and Retrofit rejects a base
         * URL that does not end in a slash.
         */
        private val BASE_URL = BuildConfig.HOST

        fun linqClient(linqDB: LinqDB): OkHttpClient {
            System.getProperty("http.agent")
            return OkHttpClient.Builder()
                .apply {
                    // callTimeout bounds the whole call, including connecting, redirects and
                    // reading the body. connectTimeout and readTimeout bound each of those phases
                    // separately, and all three are 60 seconds.
                    callTimeout(60, TimeUnit.SECONDS)
                    connectTimeout(60, TimeUnit.SECONDS)
                    readTimeout(60, TimeUnit.SECONDS)

                    // add interceptor for attaching auth headers
                    addInterceptor(
                        LinqInterceptor(
                            linqDB
                        )
                    )
                }.build()
        }
        /**
         * Callers should pass the result of linqClient so the interceptor's headers and timeouts
         * apply. No custom Moshi adapters are registered here.
         */
        fun client(okHttpClient: OkHttpClient): LinqAPI {
            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(BASE_URL)
                .addConverterFactory(
                    MoshiConverterFactory.create()
                )
                .build()
                .create(LinqAPI::class.java)
        }
    }
}
