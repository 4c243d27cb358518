/*
 * Lists countries shown in the marketplace, alphabetically by name.
 */
package com.valsavik.flypx.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.valsavik.flypx.db.models.Country

@Dao
interface CountryDAO : BaseDao<Country> {
    @Query("SELECT * FROM Country WHERE showInMarketplace = 1 ORDER BY name")
    fun countriesLiveData(): LiveData<List<Country>>

    /**
     * Same query as countriesLiveData; both return the whole filtered list.
     */
    @Query("SELECT * FROM Country WHERE showInMarketplace = 1 ORDER BY name")
    fun homeCountryLiveData(): LiveData<List<Country>>
}
