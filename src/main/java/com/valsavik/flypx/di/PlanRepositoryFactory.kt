/*
 * Koin definition for PlanRepository; its three get() calls resolve by parameter type.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.repository.PlanRepository
import org.koin.core.definition.Definition

internal val PlanRepositoryFactory: Definition<PlanRepository> = {
        PlanRepository(get(), get(), get())
}
