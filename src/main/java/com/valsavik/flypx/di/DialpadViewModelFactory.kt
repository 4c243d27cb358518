/*
 * Builds a DialpadViewModel from three repositories resolved from the Koin scope.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel
import com.valsavik.flypx.repository.BridgeRepository
import com.valsavik.flypx.repository.ContactRepository
import com.valsavik.flypx.repository.PlanRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    /**
     * Argument order must match DialpadViewModel's constructor: contacts, bridge, then plan.
     */
    internal object DialpadViewModelFactory : Function2<Scope, DefinitionParameters, DialpadViewModel> {
        /**
         * The injection parameters go unused. Each scope.get throws if its type has no definition
         * in a loaded module.
         */
        override fun invoke(scope: Scope, parameters: DefinitionParameters): DialpadViewModel {
            // The arguments are resolved left to right, so a lookup failure skips the later
            // lookups.
            return DialpadViewModel(
                scope.get<ContactRepository>(),
                scope.get<BridgeRepository>(),
                scope.get<PlanRepository>()
            )
        }
    }
