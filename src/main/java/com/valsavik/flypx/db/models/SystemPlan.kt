/*
 * Immutable value for one plan's price, duration, minute and SMS allowances, terms link, priority
 * and availability.
 */
package com.valsavik.flypx.db.models

data class SystemPlan(
    val id: String,
    val alpha2: String,
    val amount: Float,
    val currencyCode: String,
    val duration: Int,
    val durationUnit: String,
    val planMinutes: Int,
    val offPlanMinutes: Int,
    val planSms: Int,
    val offPlanSms: Int,
    val tosUrl: String,
    val priority: Int,
    val isAvailable: Boolean
)
