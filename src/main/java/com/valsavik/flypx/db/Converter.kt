/*
 * Lets Room store java.util.Date values as epoch milliseconds and read them back, passing null
 * through in both directions.
 */
package com.valsavik.flypx.db

import androidx.room.TypeConverter
import java.util.Date

class Converter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
