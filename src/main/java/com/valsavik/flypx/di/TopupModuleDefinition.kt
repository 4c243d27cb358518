/*
 * Registers top-up dependencies, delegating construction to separate factory objects.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.topup.TopupViewModel
import com.valsavik.flypx.repository.TopupRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object TopupModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.apply {
            // One TopupRepository is created lazily and shared across the container.
            single<TopupRepository>(definition = TopupRepositoryFactory)

            // Unlike the singleton, a new TopupViewModel is created for each view model owner.
            viewModel<TopupViewModel>(definition = TopupViewModelFactory)
        }
    }
}
