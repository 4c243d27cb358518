/*
 * Registers messaging dependencies in a Koin module: one shared MessageRepository and two view
 * models whose constructor arguments are all resolved by type from the container.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.presentation.ui.main.home.messaging.MessagingFeedViewModel
import com.valsavik.flypx.presentation.ui.messaging.MessagingViewModel
import com.valsavik.flypx.repository.MessageRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object MessageModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.apply {
            single { MessageRepository(get(), get()) }

            // androidContext() throws at resolution if Koin was started without an Android
            // context.
            viewModel { MessagingFeedViewModel(get(), get(), get(), get(), androidContext()) }

            viewModel { MessagingViewModel(get(), get(), get(), get(), get()) }
        }
    }
}
