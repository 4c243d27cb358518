/*
 * Gives every DAO the same insert, update and delete operations for its entity, so each
 * subinterface only declares its own queries.
 */
package com.valsavik.flypx.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface BaseDao<in T> {
    /**
     * REPLACE removes any row with the same primary key, then inserts; the returned Long is the
     * new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: List<T>)

    /**
     * Matches by primary key; when no row matches, nothing changes.
     */
    @Update
    fun update(obj: T)

    @Delete
    fun delete(obj: T)
}
