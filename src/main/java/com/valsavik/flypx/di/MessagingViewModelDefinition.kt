/*
 * Builds a MessagingViewModel from five repositories (contact, plan, message, bridge and file)
 * that the scope resolves by type; a type with no definition fails when invoke runs.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.messaging.MessagingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessagingViewModelDefinition : Function2<Scope, DefinitionParameters,
    MessagingViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MessagingViewModel =
      MessagingViewModel(contactRepository = scope.get(), planRepository = scope.get(),
      messageRepository = scope.get(), bridgeRepository = scope.get(), fileRepository = scope.get())
}
