/*
 * Carries status and message strings alongside the returned list of Card values.
 */
package com.valsavik.flypx.api.response

data class GetAllCardResponse(val status:String,val message:String,val response:List<Card>)
