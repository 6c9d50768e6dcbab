/*
 * Mutable holder for one float that travels through an Android Parcel as a single float, 0 by
 * default. CREATOR builds new instances through the protected Parcel constructor, while
 * readFromParcel refills an existing holder; both read the one float that writeToParcel writes.
 */
package com.tortafen.engine.wrap;

import android.os.Parcel;
import android.os.Parcelable;

public class WrapFloat implements Parcelable {

    public float value;

    public WrapFloat() { this.value = 0; }
    public WrapFloat(float value) { this.value = value; }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(value);
    }

    public static final Creator<WrapFloat> CREATOR =
            new Creator<WrapFloat>() {
                @Override
                public WrapFloat createFromParcel(Parcel in) {
                    return new WrapFloat(in);
                }
                @Override
                public WrapFloat[] newArray(int size) {
                    return new WrapFloat[size];
                }
            };

    public void readFromParcel(Parcel in) {
        this.value = in.readFloat();
    }

    /**
     * CREATOR uses this constructor. It reads the float directly instead of calling
     * readFromParcel, with the same result.
     */
    protected WrapFloat(Parcel in) {
        this.value = in.readFloat();
    }

}
