/*
 * Koin factory that builds a ValidateViewModel from a PlanRepository, a CompleteValidateUseCase
 * and an ImportAllContactsUseCase, each looked up in the given scope; the definition parameters
 * are ignored.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.onboard.validate.ValidateViewModel
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.usecase.contacts.ImportAllContactsUseCase
import com.valsavik.flypx.usecase.validate.CompleteValidateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    /**
     * CompleteValidateUseCase comes from the single above, so every ValidateViewModel shares one
     * instance of it.
     */
    internal object ValidateViewModelFactory : Function2<Scope, DefinitionParameters, ValidateViewModel> {
        override fun invoke(scope: Scope, parameters: DefinitionParameters): ValidateViewModel {
            // Arguments resolve left to right, so if a later definition is missing, the call
            // throws after the earlier lookups have already run.
            return ValidateViewModel(
                scope.get<PlanRepository>(),
                scope.get<CompleteValidateUseCase>(),
                scope.get<ImportAllContactsUseCase>()
            )
        }
    }
