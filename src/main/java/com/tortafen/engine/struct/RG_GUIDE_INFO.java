/*
 * A Parcelable holder of one route-guide road name, written and read as a single string.
 */
package com.tortafen.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Route-guide information of the navigation engine: the name of the next road.
 */
public class RG_GUIDE_INFO implements Parcelable {

    public String rname;

    public RG_GUIDE_INFO() {
    }

    /**
     * Reads the one string that writeToParcel writes; adding a field means adding it to both
     * methods in the same order.
     */
    public RG_GUIDE_INFO(Parcel in) {
        rname = in.readString();
    }

    public static final Creator<RG_GUIDE_INFO> CREATOR = new Creator<RG_GUIDE_INFO>() {
        public RG_GUIDE_INFO createFromParcel(Parcel in) {
            return new RG_GUIDE_INFO(in);
        }

        public RG_GUIDE_INFO[] newArray(int size) {
            return new RG_GUIDE_INFO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rname);
    }
}
