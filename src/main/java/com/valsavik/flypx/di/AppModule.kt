/*
 * Wraps eight declaration blocks in Koin modules and exposes them as one list, in the order they
 * are passed at Koin startup.
 */
package com.valsavik.flypx.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each val is built once, when this file's top-level properties are initialized.
 */
val appModule = module(moduleDeclaration = AppModuleDefinition)

val contactModule = module(moduleDeclaration = ContactModule)

val syncModule = module(moduleDeclaration = SyncModuleDefinition)

val messageModule = module(moduleDeclaration = MessageModuleDefinition)

val bridgeModule = module(moduleDeclaration = BridgeModuleDefinition)

val fileModule = module(moduleDeclaration = FileModule)

val topupModule = module(moduleDeclaration = TopupModuleDefinition)

val cardModule = module(moduleDeclaration = CardModuleDefinition)

/**
 * Every call returns the same list instance rather than building a new one.
 */
fun getModules(): List<Module> = modules

// Declared after the modules so that none of them is still uninitialized here
private val modules = listOf(
    appModule,
    contactModule,
    syncModule,
    messageModule,
    bridgeModule,
    fileModule,
    topupModule,
    cardModule
)
