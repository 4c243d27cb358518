/*
 * Writes one phone contact into the Android contacts provider under the "flypX" account type. It
 * first deletes every raw contact of that type, then inserts a raw contact with a name row and a
 * phone row. The delete and the inserts run as two separate applyBatch calls.
 */
package com.valsavik.flypx.repository

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.provider.ContactsContract

class NativeContactRepository(val contentResolver: ContentResolver) {

    fun addContact(number: String, name: String) {
        // Removes every existing flypX raw contact before inserting the new one
        val ops: ArrayList<ContentProviderOperation> = ArrayList()
        ops.add(
            ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                .withSelection(ContactsContract.RawContacts.ACCOUNT_TYPE + "=?", arrayOf("flypX"))
                .build()
        )

        // The delete batch is applied on its own, before the inserts are built, so if it throws,
        // no new contact is inserted.
        contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)

        // Clearing the list makes the raw-contact insert the first operation of the second batch.
        ops.clear()

        // contactIndex is 0 here, and both data rows use it as a back-reference to receive the raw
        // contact ID produced by that first insert.
        val contactIndex = ops.size
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, "flypX")
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, "flypX")
                .build()
        )

        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, contactIndex)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build()
        )

        // With TYPE_CUSTOM, the phone type shown is the LABEL value "Flyp X" rather than a
        // built-in type.
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, contactIndex)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM
                )
                .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, "Flyp X")
                .build()
        )
        // Applies the raw contact insert and both data inserts together, because the
        // back-references resolve only within this one batch.
        contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
    }
}
