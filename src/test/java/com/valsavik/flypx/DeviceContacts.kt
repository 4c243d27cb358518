/*
 * A fake ContactsContract provider registered under the contacts authority. install replaces the
 * contacts it serves and clears the rows written earlier. Each query returns one row per contact,
 * built from whichever columns were asked for. Inserts are kept as copies of their ContentValues,
 * and written groups those copies back into name and number pairs by raw contact id. The state
 * lives in the companion, so it is shared by every instance and stays from one test to the next
 * until install runs again.
 */
package com.valsavik.flypx

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import org.robolectric.Robolectric

/**
 * The device's contacts provider for tests: the contacts a test puts there, one number each, and the rows the app
 * writes (inserts; a delete removes them all).
 */
class DeviceContacts : ContentProvider() {
    companion object {
        private val entries = mutableListOf<Pair<String, String>>()
        private val rows = mutableListOf<ContentValues>()

        fun install(vararg contacts: Pair<String, String>) {
            entries.clear()
            entries += contacts
            rows.clear()
            Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        }

        /** The contacts the app has written and not deleted: name to number, one per raw contact. */
        fun written(): List<Pair<String?, String?>> = rows.filter { it.containsKey(Data.RAW_CONTACT_ID) }
            .groupBy { it.getAsLong(Data.RAW_CONTACT_ID) }.values.map { data ->
                data.find { it.getAsString(Data.MIMETYPE) == StructuredName.CONTENT_ITEM_TYPE }?.getAsString(StructuredName.DISPLAY_NAME) to
                    data.find { it.getAsString(Data.MIMETYPE) == Phone.CONTENT_ITEM_TYPE }?.getAsString(Phone.NUMBER)
            }
    }

    override fun onCreate() = true

    /**
     * The uri, selection, arguments and sort order are ignored, so every query returns all
     * installed contacts. When no projection is given, a default set of columns is used.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection ?: arrayOf(Phone.CONTACT_ID, Phone.RAW_CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER, Phone.NUMBER, Phone.TYPE)).apply {
            entries.forEachIndexed { i, (name, number) ->
                addRow(columnNames.map {
                    when (it) {
                        // A contact's _ID, contact id and raw contact id are all its position plus
                        // one. The second contact answers 2 in all three. Columns not listed here
                        // come back as null.
                        ContactsContract.Contacts._ID, Phone.CONTACT_ID, Phone.RAW_CONTACT_ID -> i + 1
                        ContactsContract.Contacts.HAS_PHONE_NUMBER -> 1
                        ContactsContract.Contacts.DISPLAY_NAME -> name
                        Phone.NUMBER -> number
                        Phone.TYPE -> Phone.TYPE_MOBILE
                        else -> null
                    }
                })
            }
        }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows += ContentValues(values)
        // The returned id is the row count after this insert. The first insert gets id 1, and
        // after a delete the ids start at 1 again.
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }

    /**
     * Ignores the selection, clears every written row and reports how many were removed.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = rows.size.also { rows.clear() }
    /**
     * Updates change nothing and report zero rows affected.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
