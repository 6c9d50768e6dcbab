/*
 * Mutable holder for one int that travels through an Android Parcel as a single int, 0 by default.
 * The Parcel constructor, and so CREATOR, fills the value through readFromParcel, which must read
 * the same type and count that writeToParcel writes.
 */
package com.tortafen.engine.wrap;

import android.os.Parcel;
import android.os.Parcelable;

public class WrapInt implements Parcelable {
    public int value;

    public WrapInt() { this.value = 0; }

    public WrapInt(int value) { this.value = value; }

    public WrapInt(Parcel in) {
        readFromParcel(in);
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }

    public static final Parcelable.Creator<WrapInt> CREATOR =
            new Parcelable.Creator<WrapInt>() {
                public WrapInt createFromParcel(Parcel in) {
                    return new WrapInt(in);
                }
                public WrapInt[] newArray(int size) {
                    return new WrapInt[size];
                }
            };

    public void readFromParcel(Parcel in) {
        this.value = in.readInt();
    }
}
