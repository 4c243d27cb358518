/*
 * Builds a SyncRepository by resolving all five constructor arguments by inferred type from the
 * given scope; definition parameters are ignored.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.repository.SyncRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SyncRepositoryFactory : Function2<Scope, DefinitionParameters, SyncRepository> {
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
        ): SyncRepository = SyncRepository(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
