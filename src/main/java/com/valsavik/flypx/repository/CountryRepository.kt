/*
 * Keeps home countries and supported languages in the local database. Both lists come from one API
 * call, and the LiveData methods let screens observe the rows stored afterwards.
 */
package com.valsavik.flypx.repository

import androidx.lifecycle.LiveData
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.Country
import com.valsavik.flypx.db.models.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountryRepository(
    val linqAPI: LinqAPI,
    val linqDB: LinqDB
) {
    fun homeCountryLiveData(): LiveData<List<Country>> = linqDB.countryDao().homeCountryLiveData()

    fun languagesLiveData(): LiveData<List<Language>> = linqDB.languageDao().languagesLiveData()

    suspend fun fetchCountries() {
        val response = linqAPI.getCountryLists()
        // Both inserts run in one IO block after the response arrives, so a failed fetch inserts
        // neither list.
        withContext(Dispatchers.IO) {
            linqDB.countryDao().insert(response.homeCountries)
            linqDB.languageDao().insert(response.supportedLangs)
        }
    }
}
