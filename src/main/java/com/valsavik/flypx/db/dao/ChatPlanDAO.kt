/*
 * Reads and clears ChatPlan rows, chiefly the one marked active, either as LiveData or
 * synchronously.
 */
package com.valsavik.flypx.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.valsavik.flypx.db.models.ChatPlan

@Dao
interface ChatPlanDAO: BaseDao<ChatPlan>{
    /**
     * Emits null while no active row exists; with several active rows only the first returned is
     * used.
     */
    @Query("SELECT * FROM ChatPlan WHERE active = 1")
    fun plan(): LiveData<ChatPlan>

    @Query("SELECT * FROM ChatPlan WHERE planId = :planId")
    fun planById(planId: String): LiveData<ChatPlan>

    /**
     * Removes every plan, active or not.
     */
    @Query("DELETE FROM ChatPlan")
    fun clearPlans()

    /**
     * Counts only active plans, the same rows plan and planSync read.
     */
    @Query("SELECT count(*) FROM ChatPlan WHERE active = 1")
    fun planCount(): Int

    @Query("SELECT * FROM ChatPlan WHERE active = 1")
    fun planSync(): ChatPlan

}
