/*
 * Reads Card rows as LiveData, hiding cards whose deleted flag is set.
 */
package com.valsavik.flypx.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.valsavik.flypx.db.models.Card

@Dao
interface CardDAO :BaseDao<Card>{
    @Query("SELECT * FROM Card WHERE id = :id")
    fun cardLiveData(id: String) : LiveData<Card>

    /**
     * Room stores the Boolean deleted as 0 or 1, which this filter compares against.
     */
    @Query("SELECT * FROM Card WHERE deleted = 0")
    fun cardsLiveData() : LiveData<List<Card>>

    /**
     * Yields a list of at most one card, the lowest ROWID; a REPLACE insert gives a re-saved card
     * a new ROWID, moving it later in this order.
     */
    @Query("SELECT * FROM Card WHERE deleted = 0 ORDER BY ROWID ASC LIMIT 1")
    fun cardsNewLiveData(): LiveData<List<Card>>

}
