/*
 * Registers the card top-up view model in a Koin module as a Kind.Factory definition. Its lambda
 * builds the view model from the CardRepository and UserRepository singletons found in the scope.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.topup.card.CardViewModel
import com.valsavik.flypx.repository.CardRepository
import com.valsavik.flypx.repository.UserRepository
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Registers the card top-up view model as a factory.
internal object CardModuleDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    val qualifier: org.koin.core.qualifier.Qualifier? = null
    // Each request builds a new CardViewModel, but both repositories come from root-scope
    // singletons, so separate instances share those repositories. The parameters argument is not
    // read.
    val factory_one: Function2<Scope, DefinitionParameters, CardViewModel> =
        { scope: Scope, parameters: DefinitionParameters ->
      CardViewModel(cardRepository = scope.get<CardRepository>(), userRepository =
          scope.get<UserRepository>())
    }
    val options_one = module.makeOptions(override = false)
    val def_one: BeanDefinition<CardViewModel> = BeanDefinition<CardViewModel>(scopeDefinition =
        module.rootScope, qualifier = qualifier, primaryType = CardViewModel::class, definition = factory_one,
        kind = Kind.Factory, options = options_one)
    module.rootScope.save(def_one)
    // Adds the view-model flag that koin-android looks for.
    def_one.setIsViewModel()
  }
}
