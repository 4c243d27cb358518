/*
 * Binds SyncRepository as a Koin singleton, so one instance built by SyncRepositoryFactory is
 * shared per container.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.repository.SyncRepository
import org.koin.core.module.Module

internal object SyncModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.apply {
            single<SyncRepository>(definition = SyncRepositoryFactory)
        }
    }
}
