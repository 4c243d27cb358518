/*
 * Creates a TopupRepository from two dependencies resolved by type in the given Koin scope; any
 * definition parameters passed in are ignored.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.repository.TopupRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TopupRepositoryFactory : Function2<Scope, DefinitionParameters, TopupRepository> {
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
        ): TopupRepository = TopupRepository(scope.get(), scope.get())
}
