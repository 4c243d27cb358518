// Stand-in for the androidcontacts library (not served): a device contact with its phone numbers.
package com.tomash.androidcontacts.contactgetter.entity;

import java.util.ArrayList;
import java.util.List;

public class ContactData {
    private final int contactId;
    private final String compositeName;
    private List<PhoneNumber> phoneList = new ArrayList<>();

    public ContactData(int contactId, String compositeName) {
        this.contactId = contactId;
        this.compositeName = compositeName;
    }

    public int getContactId() { return contactId; }

    public String getCompositeName() { return compositeName; }

    public List<PhoneNumber> getPhoneList() { return phoneList; }

    public void setPhoneList(List<PhoneNumber> phoneList) { this.phoneList = phoneList; }
}
