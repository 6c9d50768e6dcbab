/*
 * Turns a JSON array of contacts into the same three collections VRContactHelper builds, taking
 * each contact's name and the fields of its first phone_info entry. The constructor parses the
 * whole string at once; a null or empty string, or text that is not a JSON array, leaves all three
 * fields null. Entries whose number is already in the list, or whose name is empty, are dropped,
 * so the list holds each number at most once.
 */
package com.velvera.vr.phoneModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VRContactResultParse {
    public ArrayList<ContactInfo> mContactInfoList;
    public HashMap mContactInfoHashMap;
    public HashSet<String> mHashSet;

    /**
     * Bad input is caught and printed, so construction itself does not throw on it; callers must
     * check getContactInfoList for null.
     */
    public VRContactResultParse(String contactInfo) {
        try {
            if (checkStringNotEmpty(contactInfo)) {
                JSONArray jsonDataArray = new JSONArray(contactInfo);
                parsingData(jsonDataArray);
            }

        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all three collections on each call. A contact that throws JSONException is skipped,
     * and the contacts before and after it are kept.
     */
    public void parsingData(JSONArray jsonDataArray) {
        mContactInfoList = new ArrayList<ContactInfo>();
        mContactInfoHashMap = new HashMap<String, String>();
        mHashSet = new HashSet<>();

        for (int index = 0; index < jsonDataArray.length(); index++) {
            try {
                JSONObject jsonObject = jsonDataArray.getJSONObject(index);
                String contactName = jsonObject.getString("name");
                JSONArray phoneInfoArray = jsonObject.getJSONArray("phone_info");

                // Only the first phone_info entry is used; an empty array or a missing key throws
                // and skips this contact.
                JSONObject PhoneInfoObject = phoneInfoArray.getJSONObject(0);
                String contactNumber = PhoneInfoObject.getString("number");
                String contactFlag = PhoneInfoObject.getString("flag");
                String contactType = PhoneInfoObject.getString("type");
                String contactLocation = PhoneInfoObject.getString("location");
                String contactOperator = PhoneInfoObject.getString("operator");

                // Duplicates are judged by number only: entries (X, 555) then (Y, 555) keep only
                // X, while (X, 1) then (X, 2) both enter the list but the map ends with X mapped
                // to 2.
                if (isExistSameNumber(contactNumber) || contactName.equals("")) {
                    //list中已有重复的,号码重复不加，名字为空不加
                } else {
                    ContactInfo contactInfo = new ContactInfo(contactName, contactNumber, contactFlag, contactType, contactLocation, contactOperator);
                    mContactInfoList.add(contactInfo);
                    mContactInfoHashMap.put(contactName, contactNumber);
                    mHashSet.add(contactName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True for any non-null string of length one or more, whitespace-only strings included.
     */
    public static boolean checkStringNotEmpty(String checkString) {
        if (checkString != null && checkString.length() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Linear scan of the list built so far, so parsing n contacts costs up to about n*n/2
     * comparisons; it needs mContactInfoList already set by parsingData.
     */
    public boolean isExistSameNumber(String contactNumber) {
        for (int index = 0; index < mContactInfoList.size(); index++) {
            if (contactNumber.equals(mContactInfoList.get(index).getContactNumber())) {
                return true;
            }
        }

        return false;
    }

    public ArrayList<ContactInfo> getContactInfoList() {
        return mContactInfoList;
    }

    public HashSet<String> getHashSet() {
        return mHashSet;
    }
}
