/*
 * Koin factory function that builds a CompleteValidateUseCase from the scope's ValidateRepository
 * and PlanRepository; the definition parameters passed at resolution are not read.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.ValidateRepository
import com.valsavik.flypx.usecase.validate.CompleteValidateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    internal object CompleteValidateUseCaseFactory : Function2<Scope, DefinitionParameters, CompleteValidateUseCase> {
        override fun invoke(scope: Scope, parameters: DefinitionParameters): CompleteValidateUseCase {
            // Arguments follow constructor order, and each scope.get throws if its type has no
            // definition.
            return CompleteValidateUseCase(
                scope.get<ValidateRepository>(),
                scope.get<PlanRepository>()
            )
        }
    }
