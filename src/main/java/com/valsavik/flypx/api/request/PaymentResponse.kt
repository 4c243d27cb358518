/*
 * Holds a transaction ID and an order ID as plain strings.
 */
package com.valsavik.flypx.api.request

data class PaymentResponse(val transctionID: String, val orderID: String)
