package com.valsavik.flypx.presentation.ui.main.home.contacts

/**
 * Suspends until viewmModel.importContacts returns, so it needs a coroutine.
 */
suspend fun ContactsFragment.importContacts() {
    viewmModel.importContacts(this)
}
