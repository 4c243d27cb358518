/*
 * Bundles home-address countries, phone countries and supported languages into one immutable
 * response value.
 */
package com.valsavik.flypx.api.response

import com.valsavik.flypx.db.models.Country
import com.valsavik.flypx.db.models.Language

data class CountryListResponse(
    val homeCountries: List<Country>,
    val phoneCountries: List<Country>,
    val supportedLangs: List<Language>
)
