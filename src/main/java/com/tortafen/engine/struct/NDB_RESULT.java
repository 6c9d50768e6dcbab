/*
 * A Parcelable holder of one engine result: two name strings, x and y coordinates and a road id,
 * written and read in one fixed order.
 */
package com.tortafen.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One search result of the navigation engine: its name (road 1 and road 2 for an intersection),
 * its map coordinates and its road id.
 */
public class NDB_RESULT implements Parcelable {

    public String name1;
    public String name2;
    public int x;
    public int y;
    public int roadid_and_se;

    public NDB_RESULT() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them: name1, name2, x, y,
     * roadid_and_se. A change to one side must be mirrored on the other.
     */
    public NDB_RESULT(Parcel in) {
        name1 = in.readString();
        name2 = in.readString();
        x = in.readInt();
        y = in.readInt();
        roadid_and_se = in.readInt();
    }

    public static final Creator<NDB_RESULT> CREATOR = new Creator<NDB_RESULT>() {
        public NDB_RESULT createFromParcel(Parcel in) {
            return new NDB_RESULT(in);
        }

        public NDB_RESULT[] newArray(int size) {
            return new NDB_RESULT[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name1);
        dest.writeString(name2);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(roadid_and_se);
    }
}
