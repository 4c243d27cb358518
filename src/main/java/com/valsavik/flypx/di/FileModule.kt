/*
 * Registers one FileRepository for the whole container, built from linqDB, linqAPI and the Android
 * context.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.repository.FileRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

internal object FileModule : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    module.single { FileRepository(linqDB = get(), linqAPI = get(), context = androidContext()) }
  }
}
