/*
 * Mutable holder for one String that travels through an Android Parcel. Unlike the numeric
 * holders, its value starts as null rather than empty, and both CREATOR and the Parcel constructor
 * fill it through readFromParcel.
 */
package com.tortafen.engine.wrap;

import android.os.Parcel;
import android.os.Parcelable;

public class WrapString implements Parcelable {

    public String value = null;

    public WrapString () { value = null; }
    public WrapString (String value) { this.value = value; }

    public WrapString(Parcel in) {
        readFromParcel(in);
    }
    public int describeContents() {
        return 0;
    }
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString then returns null, so a null value
        // survives the round trip unchanged.
        dest.writeString(value);
    }

    public static final Creator<WrapString> CREATOR =
            new Creator<WrapString>() {
                @Override
                public WrapString createFromParcel(Parcel in) {
                    return new WrapString(in);
                }
                @Override
                public WrapString[] newArray(int size) {
                    return new WrapString[size];
                }
            };
    public void readFromParcel(Parcel in) {
        this.value = in.readString();
    }
}
