// Stand-in for the androidcontacts library (not served): one phone number of a device contact.
package com.tomash.androidcontacts.contactgetter.entity;

public class PhoneNumber {
    private String mainData;
    private String labelName;

    public PhoneNumber(String mainData, String labelName) {
        this.mainData = mainData;
        this.labelName = labelName;
    }

    public String getMainData() { return mainData; }

    public void setMainData(String mainData) { this.mainData = mainData; }

    public String getLabelName() { return labelName; }
}
