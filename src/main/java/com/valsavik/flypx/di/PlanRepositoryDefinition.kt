package com.valsavik.flypx.di

import com.valsavik.flypx.repository.PlanRepository
import org.koin.core.module.Module

internal val PlanRepositoryDefinition: Module.() -> Unit = {
    single {
        // All three dependencies must be declared in a loaded module.
        PlanRepository(get(), get(), get())
    }
}
