package com.valsavik.flypx.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule = module {
    // Singles are built lazily on first request and then shared, so every consumer gets the same
    // CompleteValidateUseCase.
    single(definition = LinqApiDefinition)
    single(definition = CompleteValidateUseCaseDefinition)

    // Each ViewModel is created once per ViewModelStoreOwner and survives configuration changes.
    viewModel(definition = SetupViewModelDefinition)
    viewModel(definition = PhoneSetupViewModelDefinition)
    viewModel(definition = ValidateViewModelDefinition)
    viewModel(definition = PlanViewModelDefinition)
    viewModel(definition = OnboardViewModelDefinition)
    viewModel(definition = SettingsViewModelDefinition)
    viewModel(definition = SuccessPaymentViewModelDefinition)
    viewModel(definition = DialpadViewModelDefinition)
    viewModel(definition = RenewViewModelDefinition)
}

/**
 * Declares nothing, but is still loaded through getModules.
 */
val contactModule = module { }

val syncModule = module { }

val messageModule = module { }

val bridgeModule = module { }

val fileModule = module { }

val topupModule = module { }

val cardModule = module { }

fun getModules(): List<Module> = modules

// Declared after the modules so that none of them is still uninitialized here
private val modules = listOf(
    appModule,
    contactModule,
    syncModule,
    messageModule,
    bridgeModule,
    fileModule,
    topupModule,
    cardModule
)
