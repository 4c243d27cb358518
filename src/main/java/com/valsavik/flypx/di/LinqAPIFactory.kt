/*
 * Koin factory function for LinqAPI: the scope's LinqDB feeds linqClient, whose result client
 * wraps into the API, and the definition parameters are never read.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.db.LinqDB
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    internal object LinqAPIFactory : Function2<Scope, DefinitionParameters, LinqAPI> {
        override fun invoke(scope: Scope, parameters: DefinitionParameters): LinqAPI {
            return LinqAPI.client(
                LinqAPI.linqClient(scope.get<LinqDB>())
            )
        }
    }
