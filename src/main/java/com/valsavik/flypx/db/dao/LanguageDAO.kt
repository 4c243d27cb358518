/*
 * Publishes all languages sorted by name.
 */
package com.valsavik.flypx.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.valsavik.flypx.db.models.Language

@Dao
interface LanguageDAO: BaseDao<Language>{
    @Query("SELECT * FROM Language ORDER BY name")
    fun languagesLiveData(): LiveData<List<Language>>
}
