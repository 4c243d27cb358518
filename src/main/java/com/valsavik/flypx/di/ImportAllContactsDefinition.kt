/*
 * Creates an ImportAllContactsUseCase from the contact and plan repositories in the scope, the
 * same arguments ContactModule's factory uses, giving a new instance per call.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.usecase.contacts.ImportAllContactsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ImportAllContactsDefinition : Function2<Scope, DefinitionParameters,
    ImportAllContactsUseCase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ImportAllContactsUseCase =
      ImportAllContactsUseCase(contactRepository = scope.get(), planRepository = scope.get())
}
