package com.valsavik.flypx.api.request

//  contacts api
data class SingleContactRequest(
    var id: String = "",
    val name: String,
    val phoneNumber: String,
    val phoneType: String,
    val country: String,
    val visible: Boolean,
    val blocked: Boolean,
    val parentId: String = ""
)
