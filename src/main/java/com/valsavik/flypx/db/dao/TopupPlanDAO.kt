/*
 * Publishes top-up plans by cost, all at once or for one operator, and clears the table.
 */
package com.valsavik.flypx.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.valsavik.flypx.db.models.TopupPlan

@Dao
interface TopupPlanDAO: BaseDao<TopupPlan>
{
    /**
     * Returns plans of every operator, cheapest first.
     */
    @Query("SELECT * FROM TopupPlan ORDER BY cost")
    fun operatorLiveData() : LiveData<List<TopupPlan>>

    @Query("SELECT * FROM TopupPlan WHERE operatorId = :id ORDER BY cost")
    fun planLiveData(id: String): LiveData<List<TopupPlan>>

    /**
     * Emits null when no plan has the id.
     */
    @Query("SELECT * FROM TopupPlan WHERE id = :id")
    fun planIdLiveData(id: String): LiveData<TopupPlan>

    /**
     * Removes every plan.
     */
    @Transaction
    @Query("DELETE FROM TopupPlan")
    fun deleteAll()
}
