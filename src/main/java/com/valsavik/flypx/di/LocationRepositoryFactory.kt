/*
 * Koin definition for LocationRepository; its one argument resolves by parameter type.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.repository.LocationRepository
import org.koin.core.definition.Definition

internal val LocationRepositoryFactory: Definition<LocationRepository> = {
    LocationRepository(get())
}
