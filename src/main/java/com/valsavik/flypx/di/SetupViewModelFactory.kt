/*
 * Koin factory function that builds the SetupViewModel from the scope's CountryRepository and
 * ValidateRepository; the definition parameters passed in are ignored.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.onboard.setup.SetupViewModel
import com.valsavik.flypx.repository.CountryRepository
import com.valsavik.flypx.repository.ValidateRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    internal object SetupViewModelFactory : Function2<Scope, DefinitionParameters, SetupViewModel> {
        override fun invoke(scope: Scope, parameters: DefinitionParameters): SetupViewModel {
            // Order must match the constructor, and each get throws if its type has no definition.
            return SetupViewModel(
                scope.get<CountryRepository>(),
                scope.get<ValidateRepository>()
            )
        }
    }
