package com.valsavik.flypx.di

import com.valsavik.flypx.api.CardAPI
import org.koin.core.definition.Definition

/**
 * Applied to a Koin Scope; inside with, client and linqClient resolve on CardAPI, and get() takes
 * linqClient's parameter type.
 */
internal val CardAPIFactory: Definition<CardAPI> = {
        with(CardAPI) { client(linqClient(get())) }
}
