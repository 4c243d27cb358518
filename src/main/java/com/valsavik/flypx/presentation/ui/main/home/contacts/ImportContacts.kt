package com.valsavik.flypx.presentation.ui.main.home.contacts

/**
 * Suspends until viewModel.importContacts returns, so it needs a coroutine.
 */
suspend fun ContactsFragment.importContacts() {
    viewModel.importContacts(this)
}
