/*
 * Holds one contact's name and number, and optionally flag, type, location and operator strings;
 * only name and number have getters, the other four are package-private fields.
 */
package com.velvera.vr.phoneModel;

public class ContactInfo {

    String mName;
    String mNumber;

    String mFlag;
    String mType;
    String mLocation;
    String mOperator;

    /**
     * This form leaves flag, type, location and operator null.
     */
    public ContactInfo(String name, String number) {
        mName = name;
        mNumber = number;
    }

    public ContactInfo(String name, String number, String flag, String type, String location, String operator) {
        mName = name;
        mNumber = number;
        mFlag = flag;
        mType = type;
        mLocation = location;
        mOperator = operator;
    }

    public String getContactName() {
        return mName;
    }

    public String getContactNumber() {
        return mNumber;
    }
}
