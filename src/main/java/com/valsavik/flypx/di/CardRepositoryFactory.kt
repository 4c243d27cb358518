/*
 * Koin definition for CardRepository; each get() resolves by its constructor parameter's type.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.repository.CardRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal val CardRepositoryFactory: Definition<CardRepository> = {
        CardRepository(get(), get(), androidContext(), get())
}
