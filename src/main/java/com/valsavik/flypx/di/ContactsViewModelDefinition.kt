/*
 * Creates a ContactsViewModel with the same arguments ContactModule passes, pulling six
 * dependencies from the scope by type plus the Android Application.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.main.home.contacts.ContactsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContactsViewModelDefinition : Function2<Scope, DefinitionParameters, ContactsViewModel> {
  /**
   * scope.androidApplication() throws if Koin was started without an Android context.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ContactsViewModel =
      ContactsViewModel(contactRepository = scope.get(), countryRepository = scope.get(),
      planRepository = scope.get(), importAllContactsUseCase = scope.get(), userRepository = scope.get(),
      importUseCase = scope.get(), application = scope.androidApplication())
}
