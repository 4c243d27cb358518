package com.valsavik.flypx.api.request

data class GetAllCardRequeest(val userId: String)
