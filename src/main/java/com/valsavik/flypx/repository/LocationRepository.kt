/*
 * Forwards the API's IP-based country lookup unchanged, without caching or switching dispatcher.
 */
package com.valsavik.flypx.repository

import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.api.response.IPCountryResponse

class LocationRepository(val linqAPI: LinqAPI) {

    suspend fun ipCountryCode(): IPCountryResponse {
        return linqAPI.ipCountry()
    }
}
