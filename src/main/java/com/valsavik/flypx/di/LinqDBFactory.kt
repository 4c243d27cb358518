/*
 * Koin definition: LinqDB.getInstance with the context Koin was started with.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.db.LinqDB
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal val LinqDBFactory: Definition<LinqDB> = {
    LinqDB.getInstance(androidContext())
}
