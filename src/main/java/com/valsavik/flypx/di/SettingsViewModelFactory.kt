/*
 * Builds a SettingsViewModel for Koin from the PlanRepository and UserRepository found in the
 * scope passed to invoke; the definition parameters are never read.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.settings.SettingsViewModel
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    /**
     * Uses the same dependencies as PlanViewModel, but gets its own instance per
     * ViewModelStoreOwner.
     */
    internal object SettingsViewModelFactory : Function2<Scope, DefinitionParameters, SettingsViewModel> {
        override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsViewModel {
            // If either repository has no definition in this scope, the get call throws and no
            // ViewModel is returned.
            return SettingsViewModel(
                scope.get<PlanRepository>(),
                scope.get<UserRepository>()
            )
        }
    }
