package com.valsavik.flypx

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import org.robolectric.Robolectric

/** The device's contacts provider for tests: the contacts a test puts there, one number each. */
class DeviceContacts : ContentProvider() {
    companion object {
        private val entries = mutableListOf<Pair<String, String>>()

        fun install(vararg contacts: Pair<String, String>) {
            entries.clear()
            entries += contacts
            Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply {
            entries.forEachIndexed { i, (name, number) ->
                addRow(projection!!.map {
                    when (it) {
                        ContactsContract.Contacts._ID, Phone.CONTACT_ID -> i + 1
                        ContactsContract.Contacts.DISPLAY_NAME -> name
                        Phone.NUMBER -> number
                        Phone.TYPE -> Phone.TYPE_MOBILE
                        else -> null
                    }
                })
            }
        }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
