/*
 * Koin definition for UserRepository; both get() calls resolve by parameter type.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.repository.UserRepository
import org.koin.core.definition.Definition

internal val UserRepositoryFactory: Definition<UserRepository> = {
        UserRepository(get(), get())
}
