/*
 * Mutable holder for one long that crosses an Android Parcel as a single long value, 0 by default.
 */
package com.tortafen.engine.wrap;

import android.os.Parcel;
import android.os.Parcelable;

public class WrapLong implements Parcelable {
    public long value;

    public WrapLong() { this.value = 0; }
    public WrapLong(long value) { this.value = value; }
    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(value);
    }
    /**
     * CREATOR uses this constructor. It reads the same single long that writeToParcel writes, just
     * as readFromParcel does when refilling an existing holder.
     */
    protected WrapLong(Parcel in) {
        this.value = in.readLong();
    }
    public static final Creator<WrapLong> CREATOR =
            new Creator<WrapLong>() {
                @Override
                public WrapLong createFromParcel(Parcel in) {
                    return new WrapLong(in);
                }
                @Override
                public WrapLong[] newArray(int size) {
                    return new WrapLong[size];
                }
            };

    public void readFromParcel(Parcel in) {
        this.value = in.readLong();
    }
}
