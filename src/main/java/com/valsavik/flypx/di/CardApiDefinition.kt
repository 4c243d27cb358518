package com.valsavik.flypx.di

import com.valsavik.flypx.api.CardAPI
import org.koin.core.module.Module

/**
 * Applied to a Koin Module; inside with, client and linqClient resolve on CardAPI, and get() takes
 * linqClient's parameter type.
 */
internal val CardApiDefinition: Module.() -> Unit = {
    single {
        with(CardAPI) { client(linqClient(get())) }
    }
}
