package com.valsavik.flypx.di

import com.valsavik.flypx.repository.CountryRepository
import org.koin.core.module.Module

internal val CountryRepositoryDefinition: Module.() -> Unit = {
    single {
        // Each get() resolves by constructor parameter type; an unbound type fails on first
        // lookup.
        CountryRepository(get(), get())
    }
}
