/*
 * Builds a PhoneSetupViewModel from the country and validation repositories and the Android
 * Application, all taken from the Koin scope.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.onboard.setup.PhoneSetupViewModel
import com.valsavik.flypx.repository.CountryRepository
import com.valsavik.flypx.repository.ValidateRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    /**
     * scope.androidApplication() throws unless Koin was started with an Android context.
     */
    internal object PhoneSetupViewModelFactory : Function2<Scope, DefinitionParameters, PhoneSetupViewModel> {
        /**
         * The parameters argument is never read, so values passed at injection have no effect.
         */
        override fun invoke(scope: Scope, parameters: DefinitionParameters): PhoneSetupViewModel {
            // CountryRepository is resolved first, so a missing binding for it fails before the
            // Application lookup is tried.
            return PhoneSetupViewModel(
                scope.get<CountryRepository>(),
                scope.get<ValidateRepository>(),
                scope.androidApplication()
            )
        }
    }
