/*
 * Koin definition for CountryRepository; both get() calls resolve by constructor parameter type.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.repository.CountryRepository
import org.koin.core.definition.Definition

internal val CountryRepositoryFactory: Definition<CountryRepository> = {
        CountryRepository(get(), get())
}
