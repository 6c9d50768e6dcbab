/*
 * Holds a rule name and its alternative command strings; the array is stored as given and not
 * copied.
 */
package com.tortafen.vr.api.jsfg;

public class JsgfSubItem {

    private String mItemName;
    private String[] mItemCommands;

    public JsgfSubItem(String name, String[] commnadList) {
        mItemName = name;
        mItemCommands = commnadList;
    }

    public String getName() {
        return mItemName;
    }

    public String[] getCommnadList() {
        return mItemCommands;
    }
}
