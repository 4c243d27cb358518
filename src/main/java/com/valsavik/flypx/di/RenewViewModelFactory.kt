/*
 * Builds a RenewViewModel from the PlanRepository held in the Koin scope.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.settings.renew.RenewViewModel
import com.valsavik.flypx.repository.PlanRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    /**
     * Needs only PlanRepository, and parameters supplied at injection are ignored.
     */
    internal object RenewViewModelFactory : Function2<Scope, DefinitionParameters, RenewViewModel> {
        override fun invoke(scope: Scope, parameters: DefinitionParameters): RenewViewModel {
            // Whether this PlanRepository is shared or new depends on how its own definition is
            // registered.
            return RenewViewModel(scope.get<PlanRepository>())
        }
    }
