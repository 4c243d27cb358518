/*
 * Creates a MessageRepository by resolving linqAPI and linqDB from the scope by type; each call
 * returns a new instance.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.repository.MessageRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessageRepositoryDefinition : Function2<Scope, DefinitionParameters,
    MessageRepository> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageRepository =
      MessageRepository(linqAPI = scope.get(), linqDB = scope.get())
}
