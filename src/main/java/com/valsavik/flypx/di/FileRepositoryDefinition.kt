/*
 * Creates a FileRepository from the scope: linqDB and linqAPI by type, and the context through
 * androidContext(), which throws if Koin has no Android context.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.repository.FileRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FileRepositoryDefinition : Function2<Scope, DefinitionParameters, FileRepository> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): FileRepository =
      FileRepository(linqDB = scope.get(), linqAPI = scope.get(), context = scope.androidContext())
}
