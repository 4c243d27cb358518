package com.valsavik.flypx.di

import com.valsavik.flypx.repository.ValidateRepository
import org.koin.core.module.Module

internal val ValidateRepositoryDefinition: Module.() -> Unit = {
    single {
        // single gives every consumer the same ValidateRepository instance.
        ValidateRepository(get(), get())
    }
}
