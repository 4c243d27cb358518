/*
 * Builds a ContactRepository from the LinqDB and LinqAPI found in the given scope, in the (Scope,
 * DefinitionParameters) shape of a Koin definition lambda. The parameters argument is never read.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.repository.ContactRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContactRepositoryDefinition : Function2<Scope, DefinitionParameters, ContactRepository> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ContactRepository =
      ContactRepository(linqDB = scope.get<LinqDB>(), linqAPI = scope.get<LinqAPI>())
}
