package com.valsavik.flypx.db.dao

import android.database.sqlite.SQLiteDatabase
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

@Dao
interface BaseDao<in T> {
    /**
     * REPLACE deletes a row with the same primary key and inserts the new one. It returns the new
     * rowid.
     */
    @Insert(onConflict = SQLiteDatabase.CONFLICT_REPLACE)
    fun insert(obj: T) : Long

    @Insert(onConflict = SQLiteDatabase.CONFLICT_REPLACE)
    fun insert(vararg obj: T)

    @Insert(onConflict = SQLiteDatabase.CONFLICT_REPLACE)
    fun insert(obj: List<T>)

    /**
     * Update and Delete match on primary key and do nothing when no row matches.
     */
    @Update
    fun update(obj: T)

    @Delete
    fun delete(obj: T)
}
