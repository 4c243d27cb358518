// Stand-in for the androidcontacts library (not served): reads the device's contacts and their
// phone numbers through ContactsContract.
package com.tomash.androidcontacts.contactgetter.main.contactsGetter;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactsGetterBuilder {
    private final Context context;
    private boolean onlyWithPhones;

    public ContactsGetterBuilder(Context context) {
        this.context = context;
    }

    public ContactsGetterBuilder onlyWithPhones() {
        onlyWithPhones = true;
        return this;
    }

    public List<ContactData> buildList() {
        Map<Integer, ContactData> contacts = new LinkedHashMap<>();
        try (Cursor c = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                contacts.put(c.getInt(0), new ContactData(c.getInt(0), c.getString(1)));
            }
        }
        try (Cursor c = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.CONTACT_ID, Phone.NUMBER, Phone.TYPE, Phone.LABEL}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                ContactData contact = contacts.get(c.getInt(0));
                if (contact == null) continue;
                CharSequence label = Phone.getTypeLabel(context.getResources(), c.getInt(2), c.getString(3));
                contact.getPhoneList().add(new PhoneNumber(c.getString(1), label.toString()));
            }
        }
        List<ContactData> result = new ArrayList<>();
        for (ContactData contact : contacts.values()) {
            if (!onlyWithPhones || !contact.getPhoneList().isEmpty()) result.add(contact);
        }
        return result;
    }
}
