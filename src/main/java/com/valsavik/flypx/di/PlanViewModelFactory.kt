/*
 * Koin factory function that builds the PlanViewModel from the scope's PlanRepository and
 * UserRepository; the definition parameters are ignored.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.onboard.plan.PlanViewModel
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    internal object PlanViewModelFactory : Function2<Scope, DefinitionParameters, PlanViewModel> {
        override fun invoke(scope: Scope, parameters: DefinitionParameters): PlanViewModel {
            // Order must match the constructor, and each get throws if its type has no definition.
            return PlanViewModel(
                scope.get<PlanRepository>(),
                scope.get<UserRepository>()
            )
        }
    }
