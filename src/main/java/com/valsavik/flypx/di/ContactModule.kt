/*
 * Adds the contact feature's Koin definitions to the module the caller passes in: a use case, one
 * shared repository and three view models. Constructor arguments are resolved by type only when
 * each definition is requested, so the order of registrations here does not matter.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.contact.ContactViewModel
import com.valsavik.flypx.presentation.ui.contact.EditContactViewModel
import com.valsavik.flypx.presentation.ui.main.home.contacts.ContactsViewModel
import com.valsavik.flypx.repository.ContactRepository
import com.valsavik.flypx.usecase.contacts.ImportAllContactsUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object ContactModule : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // factory makes a fresh use case on each request, so no two callers share one.
    module.factory { ImportAllContactsUseCase(contactRepository = get(), planRepository = get())
      }
    // single keeps one repository that every get() for ContactRepository returns.
    module.single { ContactRepository(linqDB = get(), linqAPI = get()) }
    // androidApplication() throws if Koin was started without an Android context.
    module.viewModel {
          ContactsViewModel(
            contactRepository = get(), 
            countryRepository = get(), 
            planRepository = get(), 
            importAllContactsUseCase = get(), 
            userRepository = get(), 
            importUseCase = get(),
            application = androidApplication())
        }
    module.viewModel { ContactViewModel(planRepository = get(),
                                  bridgeRepository = get(),
                                  contactRepository = get()) }
    module.viewModel { EditContactViewModel(contactRepository = get(), 
                                      planRepository = get(), 
                                      importUseCase = get())
    }
  }
}
