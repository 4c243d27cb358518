/*
 * Creates a TopupViewModel with one dependency resolved by type from the Koin scope, ignoring
 * definition parameters.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.topup.TopupViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TopupViewModelFactory : Function2<Scope, DefinitionParameters, TopupViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TopupViewModel =
            TopupViewModel(scope.get())
}
