/*
 * Reads SystemPlan rows by country or id, as LiveData or synchronously. The country queries order
 * plans from cheapest to most expensive. Several methods share identical SQL and differ only in
 * name or in returning one row versus a list.
 */
package com.valsavik.flypx.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.valsavik.flypx.db.models.SystemPlan

@Dao
interface SystemPlanDAO: BaseDao<SystemPlan> {
    /**
     * A null country matches nothing, yielding an empty list.
     */
    @Query("SELECT * FROM SystemPlan WHERE countryCode = :country ORDER BY cost ASC")
    fun plansByCountry(country: String?): LiveData<List<SystemPlan>>

    /**
     * Same query as plansByCountry.
     */
    @Query("SELECT * FROM SystemPlan WHERE countryCode = :country ORDER BY cost ASC")
    fun plansByCountry1(country: String?): LiveData<List<SystemPlan>>

    @Query("SELECT * FROM SystemPlan")
    fun availablePlans(): LiveData<List<SystemPlan>>

    /**
     * Empty list when no plan has the id.
     */
    @Query("SELECT * FROM SystemPlan WHERE id = :id")
    fun planByIdList1(id: String): LiveData<List<SystemPlan>>

    /**
     * Emits null when no plan has the id.
     */
    @Query("SELECT * FROM SystemPlan WHERE id = :id")
    fun planById(id: String): LiveData<SystemPlan>

    @Query("SELECT Count(*) FROM SystemPlan")
    fun count(): Int

    /**
     * Synchronous version of planByIdList1; must run off the main thread.
     */
    @Query("SELECT * FROM SystemPlan WHERE id = :id")
    fun planByIdList(id: String): List<SystemPlan>
}
