/*
 * Mutable holder for a single double that travels through an Android Parcel as one double, 0 by
 * default. The Parcel constructor, and so CREATOR, fills it through readFromParcel, so that method
 * and writeToParcel must stay symmetric.
 */
package com.tortafen.engine.wrap;

import android.os.Parcel;
import android.os.Parcelable;

public class WrapDouble implements Parcelable {

    public double value;

    public WrapDouble() { this.value = 0; }
    public WrapDouble(double value) {
        this.value = value;
    }
    public WrapDouble(Parcel in) {
        readFromParcel(in);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value);
    }

    public static final Creator<WrapDouble> CREATOR =
            new Creator<WrapDouble>() {
                @Override
                public WrapDouble createFromParcel(Parcel in) {
                    return new WrapDouble(in);
                }
                @Override
                public WrapDouble[] newArray(int size) {
                    return new WrapDouble[size];
                }
            };
    /**
     * This overwrites value with the next double in the Parcel and can also refill an existing
     * holder.
     */
    public void readFromParcel(Parcel in) {
        this.value = in.readDouble();
    }
}
