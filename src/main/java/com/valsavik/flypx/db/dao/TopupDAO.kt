/*
 * Publishes top-up records, newest lastTopup first, or one record by id.
 */
package com.valsavik.flypx.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.valsavik.flypx.db.models.Topup

@Dao
interface TopupDAO: BaseDao<Topup> {
    @Query("SELECT * FROM Topup ORDER BY lastTopup DESC")
    fun topupLiveData() : LiveData<List<Topup>>

    /**
     * Emits null when the id is absent.
     */
    @Query("SELECT * FROM Topup WHERE id = :id")
    fun topupByIdLiveData(id: String): LiveData<Topup>
}
