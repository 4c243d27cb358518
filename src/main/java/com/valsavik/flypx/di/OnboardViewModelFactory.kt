/*
 * Koin factory function that builds the OnboardViewModel from the scope's CardRepository and
 * PlanRepository; the definition parameters are ignored.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.onboard.OnboardViewModel
import com.valsavik.flypx.repository.CardRepository
import com.valsavik.flypx.repository.PlanRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    internal object OnboardViewModelFactory : Function2<Scope, DefinitionParameters, OnboardViewModel> {
        override fun invoke(scope: Scope, parameters: DefinitionParameters): OnboardViewModel {
            // Order must match the constructor, and each get throws if its type has no definition.
            return OnboardViewModel(
                scope.get<CardRepository>(),
                scope.get<PlanRepository>()
            )
        }
    }
