package com.valsavik.flypx.di

import com.valsavik.flypx.repository.UserRepository
import org.koin.core.module.Module

internal val UserRepositoryDefinition: Module.() -> Unit = {
    single {
        // Built once, on first injection, and reused afterwards.
        UserRepository(get(), get())
    }
}
