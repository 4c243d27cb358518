/*
 * Loads the active user into the given ref and copies its number country code into strCountryCode.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import com.valsavik.flypx.db.models.User

import kotlin.jvm.internal.Ref

import timber.log.Timber

suspend fun ContactsFragment.isSimilarCountry(user: Ref.ObjectRef<User>) {
    // Both !! throw if either value is null.
    user.element = viewModel.getActiveUser()!!
    strCountryCode = user.element.numberCountryCode!!
    Timber.d("Plan***   ${user.element}")
}
