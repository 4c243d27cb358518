/*
 * Registers BridgeRepository in a Koin module as a lazily created Kind.Single definition in the
 * root scope. Its lambda builds the repository directly from the LinqDB and LinqAPI already
 * registered there.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.repository.BridgeRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Registers the bridge repository as a singleton.
internal object BridgeModuleDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    val qualifier: org.koin.core.qualifier.Qualifier? = null
    // Both dependencies are resolved on the first request, so their definitions must be loaded by
    // then or get fails. The parameters argument is ignored.
    val factory_one: Function2<Scope, DefinitionParameters, BridgeRepository> =
        { scope: Scope, parameters: DefinitionParameters ->
      BridgeRepository(linqDB = scope.get<LinqDB>(), linqAPI = scope.get<LinqAPI>())
    }
    val options_one = module.makeOptions(override = false, createdAtStart = false)
    val def_one: BeanDefinition<BridgeRepository> = BeanDefinition<BridgeRepository>(scopeDefinition =
        module.rootScope, qualifier = qualifier, primaryType = BridgeRepository::class, definition = factory_one,
        kind = Kind.Single, options = options_one)
    module.rootScope.save(def_one)
  }
}
