/*
 * Koin definition for ValidateRepository; both get() calls resolve by parameter type.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.repository.ValidateRepository
import org.koin.core.definition.Definition

internal val ValidateRepositoryFactory: Definition<ValidateRepository> = {
        ValidateRepository(get(), get())
}
