package com.valsavik.flypx.di

import com.valsavik.flypx.db.LinqDB
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Resolving this throws unless Koin was started with androidContext().
 */
internal val LinqDbDefinition: Module.() -> Unit = {
    single { LinqDB.getInstance(androidContext()) }
}
