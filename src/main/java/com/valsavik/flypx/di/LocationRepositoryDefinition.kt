package com.valsavik.flypx.di

import com.valsavik.flypx.repository.LocationRepository
import org.koin.core.module.Module

/**
 * One instance per Koin container, created lazily.
 */
internal val LocationRepositoryDefinition: Module.() -> Unit = {
    single { LocationRepository(get()) }
}
