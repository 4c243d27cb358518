/*
 * Request value holding a device token, which may be null.
 */
package com.valsavik.flypx.api.request

data class UpdateTokenRequest(val deviceToken: String?)
