/*
 * Builds an EditContactViewModel from the scope, resolving the contact and plan repositories and
 * the import use case by type, as ContactModule's EditContactViewModel lambda does.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.contact.EditContactViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditContactViewModelDefinition : Function2<Scope, DefinitionParameters,
    EditContactViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): EditContactViewModel =
      EditContactViewModel(contactRepository = scope.get(), planRepository = scope.get(),
      importUseCase = scope.get())
}
