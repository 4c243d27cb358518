/*
 * Country, planId and paymentSource may be null; name and force have defaults.
 */
package com.valsavik.flypx.api.request

data class BuyPlanRequest(
    val autoRenew: Boolean,
    val country: String?,
    val planId: String?,
    val paymentSource: String?,
    val name: String = "Solo Plan",
    val force: Boolean = false
)
