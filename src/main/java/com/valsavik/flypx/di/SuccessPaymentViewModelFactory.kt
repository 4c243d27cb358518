/*
 * Koin factory function for SuccessPaymentViewModel, built from the scope's PlanRepository,
 * ContactRepository, UserRepository and ImportAllContactsUseCase; the definition parameters are
 * never read.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.onboard.plan.success.SuccessPaymentViewModel
import com.valsavik.flypx.repository.ContactRepository
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.UserRepository
import com.valsavik.flypx.usecase.contacts.ImportAllContactsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    internal object SuccessPaymentViewModelFactory : Function2<Scope, DefinitionParameters, SuccessPaymentViewModel> {
        override fun invoke(scope: Scope, parameters: DefinitionParameters): SuccessPaymentViewModel {
            // Arguments follow constructor order; ImportAllContactsUseCase is requested for two
            // slots, so whether they share one instance depends on how that type is defined.
            return SuccessPaymentViewModel(
                scope.get<PlanRepository>(),
                scope.get<ContactRepository>(),
                scope.get<ImportAllContactsUseCase>(),
                scope.get<UserRepository>(),
                scope.get<ImportAllContactsUseCase>()
            )
        }
    }
