/*
 * Wraps the private preferences file user_prefs. Each save writes one key through edit, which
 * applies the change asynchronously. Only the number has a getter, and it returns null if the
 * number was never saved.
 */
package com.valsavik.flypx.presentation.ui.main.home

import android.content.Context
import androidx.core.content.edit

/**
 * The user's own number, third-party flag and vendor id from phone validation.
 */
class SharedPreferenceHelper(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun saveUpdateNumber(number: String) = prefs.edit { putString(NUMBER, number) }

    fun getNumber(): String? = prefs.getString(NUMBER, null)

    fun saveThirdParty(thirdParty: Boolean) = prefs.edit { putBoolean(THIRD_PARTY, thirdParty) }

    fun saveVendorId(vendorId: String) = prefs.edit { putString(VENDOR_ID, vendorId) }

    companion object {
        private const val PREFS = "user_prefs"
        private const val NUMBER = "number"
        private const val THIRD_PARTY = "third_party"
        private const val VENDOR_ID = "vendor_id"

        /**
         * Gives the same result as the constructor; each call makes a new helper over the same
         * file.
         */
        operator fun invoke(context: Context) = SharedPreferenceHelper(context)
    }
}
