/*
 * Only autoRenew and planId must be passed; the other fields have defaults, and force defaults to
 * true.
 */
package com.valsavik.flypx.api.request

data class RenewRequest(
    val cardId: String? = null,
    val code: String? = null,
    val autoRenew: Boolean,
    val planId: String?,
    val force: Boolean = true,
)
