/*
 * Builds a MessagingFeedViewModel from four repositories resolved by type from the scope plus the
 * Android context. Each invoke makes a new view model, so keeping one instance is up to whoever
 * calls it.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.main.home.messaging.MessagingFeedViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessagingFeedViewModelDefinition : Function2<Scope, DefinitionParameters,
    MessagingFeedViewModel> {
  /**
   * androidContext() throws if Koin was started without an Android context.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MessagingFeedViewModel =
      MessagingFeedViewModel(messageRepository = scope.get(),
                                                                 bridgeRepository = scope.get(),
                                                                 topupRepository = scope.get(),
                                                                 contactRepository = scope.get(),
                                                                 ctx = scope.androidContext())
}
