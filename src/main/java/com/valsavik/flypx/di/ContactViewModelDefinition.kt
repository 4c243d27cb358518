/*
 * Builds a ContactViewModel from the given scope by resolving its plan, bridge and contact
 * repositories by type, the same arguments ContactModule's ContactViewModel lambda passes.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.contact.ContactViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContactViewModelDefinition : Function2<Scope, DefinitionParameters, ContactViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ContactViewModel =
      ContactViewModel(planRepository = scope.get(),
                                                     bridgeRepository = scope.get(),
                                                     contactRepository = scope.get())
}
