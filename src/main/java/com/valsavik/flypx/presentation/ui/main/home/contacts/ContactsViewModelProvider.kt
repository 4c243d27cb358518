/*
 * Wraps a Koin ViewModel lookup in a no-argument function. Code that only needs a () -> ViewModel
 * can then get the ContactsViewModel for the given owner, with an optional qualifier and
 * parameters.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ContactsViewModelProvider(
        private val owner: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {
    /**
     * The lookup goes through the owner's ViewModelStore, so repeated calls on the same owner
     * return the same instance.
     */
    override fun invoke(): ViewModel =
            owner.getViewModel(ContactsViewModel::class, qualifier, parameters)
}
