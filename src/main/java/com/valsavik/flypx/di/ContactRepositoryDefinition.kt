package com.valsavik.flypx.di

import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.repository.ContactRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call builds a new ContactRepository from the scope's LinqDB and LinqAPI; any parameters are
 * ignored.
 */
internal object ContactRepositoryDefinition : Function2<Scope, DefinitionParameters, ContactRepository> {
  override fun invoke(p1: Scope, p2: DefinitionParameters): ContactRepository =
      ContactRepository(linqDB = p1.get<LinqDB>(), linqAPI = p1.get<LinqAPI>())
}
