/*
 * Reads phonebook rows from a content provider, keeping each row that has both a name and a
 * number. Results land in three public fields, a list of ContactInfo, a name-to-number map and a
 * set of names, which the getters return. All three stay null until a query returns at least one
 * row, so callers must check the getters for null.
 */
package com.velvera.vr.phoneModel;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class VRContactHelper {
    private final String CONTACT_URI = "content://com.nwd.bt.provider/phonebook";
    private final String CONTACT_NAME_INDEX = "phonebook_name";
    private final String CONTACT_NUMBER_INDEX = "phonebook_number";

    /**
     * Projection passed to the query; the same names are used to look up the column index on each
     * row.
     */
    String[] mColumns = new String[]{
            CONTACT_NAME_INDEX,
            CONTACT_NUMBER_INDEX};//列名

    public ArrayList<ContactInfo> mContactInfoList;
    /**
     * Keyed by name, so two rows with the same name keep only the later number here, while the
     * list keeps both rows.
     */
    public HashMap mContactInfoHashMap;
    /**
     * Holds names only, so duplicate names collapse to one entry.
     */
    public HashSet<String> mHashSet;

    /**
     * Returns false when the query yields no cursor or no rows; the fields then keep whatever an
     * earlier successful call left. The cursor is closed either way.
     */
    public boolean getContactsFromContentProvider(Context mContext) {
        Cursor cursor = mContext.getContentResolver().query(Uri.parse(CONTACT_URI), mColumns, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {//有联系人才开始解析
            mContactInfoList = new ArrayList<>();
            mContactInfoHashMap = new HashMap<String, String>();
            mHashSet = new HashSet<>();

            // A fresh cursor sits before the first row, so moveToFirst is needed before the loop
            // walks forward until isAfterLast.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                String contactName = cursor.getString(cursor.getColumnIndex(CONTACT_NAME_INDEX));
                String contactNumber = cursor.getString(cursor.getColumnIndex(CONTACT_NUMBER_INDEX));
                // Rows with an empty or null name or number are skipped.
                if (TextUtils.isEmpty(contactName) || TextUtils.isEmpty(contactNumber)) {

                } else {
                    ContactInfo contactInfo = new ContactInfo(contactName, contactNumber);
                    mContactInfoList.add(contactInfo);
                    mContactInfoHashMap.put(contactName, contactNumber);
                    mHashSet.add(contactName);
                }
                cursor.moveToNext();
            }
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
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
