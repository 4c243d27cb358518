/*
 * Response value with four boolean flags and a user that may be null.
 */
package com.valsavik.flypx.api.response

import com.valsavik.flypx.db.models.User

data class CompleteLoginResponse(
    val verified: Boolean,
    val newUser: Boolean,
    val thirdParty: Boolean,
    val smsTimeOut: Boolean,
    val user: User?
)
