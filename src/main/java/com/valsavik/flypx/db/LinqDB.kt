/*
 * Declares the Room database over fourteen entity tables at schema version 5, with column types
 * mapped through Converter, and exposes one generated DAO per table group. The companion object
 * passes SingletonHolder a factory that takes a Context and builds the database file "linq.db".
 * Callers reach every table through the abstract accessors below, which Room implements at build
 * time.
 */
package com.valsavik.flypx.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valsavik.flypx.api.response.SingleContactResponse
import com.valsavik.flypx.db.dao.BridgeDAO
import com.valsavik.flypx.db.dao.CardDAO
import com.valsavik.flypx.db.dao.ChatPlanDAO
import com.valsavik.flypx.db.dao.ContactDAO
import com.valsavik.flypx.db.dao.ContactVODAO
import com.valsavik.flypx.db.dao.CountryDAO
import com.valsavik.flypx.db.dao.FileDAO
import com.valsavik.flypx.db.dao.LanguageDAO
import com.valsavik.flypx.db.dao.MessageDAO
import com.valsavik.flypx.db.dao.PhoneNumberDAO
import com.valsavik.flypx.db.dao.SystemPlanDAO
import com.valsavik.flypx.db.dao.TopupDAO
import com.valsavik.flypx.db.dao.TopupPlanDAO
import com.valsavik.flypx.db.dao.UserDAO
import com.valsavik.flypx.db.models.Bridge
import com.valsavik.flypx.db.models.Card
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.Contact
import com.valsavik.flypx.db.models.Country
import com.valsavik.flypx.db.models.Language
import com.valsavik.flypx.db.models.Message
import com.valsavik.flypx.db.models.MessageContent
import com.valsavik.flypx.db.models.PhoneNumber
import com.valsavik.flypx.db.models.SystemPlan
import com.valsavik.flypx.db.models.Topup
import com.valsavik.flypx.db.models.TopupPlan
import com.valsavik.flypx.db.models.User
import com.valsavik.flypx.util.SingletonHolder

/**
 * Changing any entity's columns requires raising version; SingleContactResponse is listed as an
 * entity alongside the models package, so it also owns a table.
 */
@Database(entities = [User::class, Country::class, SystemPlan::class, PhoneNumber::class, Contact::class, Bridge::class, Message::class, MessageContent::class, Topup::class, TopupPlan::class, Language::class, SingleContactResponse::class, Card::class, ChatPlan::class], version = 5)
@TypeConverters(Converter::class)
abstract class LinqDB : RoomDatabase() {
    companion object: SingletonHolder<LinqDB, Context>({
        /**
         * The application context is used so the database does not keep a reference to whatever
         * Activity or Service passed the Context.
         */
        Room.databaseBuilder(it.applicationContext, LinqDB::class.java, "linq.db")
            .fallbackToDestructiveMigration()
            .build()
    })

    /**
     * Each accessor returns a Room-generated implementation bound to this database instance.
     */
    abstract fun userDao() : UserDAO
    abstract fun cardDao() : CardDAO
    abstract fun countryDao() : CountryDAO
    abstract fun planDao() : SystemPlanDAO
    abstract fun phoneNumberDAO() : PhoneNumberDAO
    abstract fun bridgeDAO() : BridgeDAO
    abstract fun contactDAO() : ContactDAO
    abstract fun messageDAO() : MessageDAO
    abstract fun topupDAO() : TopupDAO
    abstract fun topupPlanDAO() : TopupPlanDAO
    abstract fun languageDao() : LanguageDAO
    /**
     * Serves the SingleContactResponse entity, although its queries read from the Contact table.
     */
    abstract fun contactVODAO() : ContactVODAO
    /**
     * Serves MessageContent rows, despite the name.
     */
    abstract fun fileDAO(): FileDAO
    abstract fun chatPlanDAO(): ChatPlanDAO
}
