/*
 * Wraps a list of NDB_RESULT so it can cross an Android Parcel, where writeToParcel writes one
 * list and the Parcel constructor reads it back in the same order.
 */
package com.tortafen.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NDB_RESULT_LIST implements Parcelable {
	
	/**
	 * setArrayList and readFromParcel replace this reference outright, without copying.
	 */
	private List<NDB_RESULT> mArrayList;
	
	public NDB_RESULT_LIST() {
		init();
	}
	
	void init() {
		mArrayList = new ArrayList<NDB_RESULT>();
	}
	
	public List<NDB_RESULT> getArrayList() {
		return mArrayList;
	}
	
	public void setArrayList(List<NDB_RESULT> array) {
		mArrayList = array;
	}

	public NDB_RESULT_LIST(Parcel in) {
		readFromParcel(in);
	}

	public void readFromParcel(Parcel in) {
		// The class loader lets the Parcel rebuild the NDB_RESULT elements.
		mArrayList = in.readArrayList(NDB_RESULT.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<NDB_RESULT_LIST> CREATOR = new Parcelable.Creator<NDB_RESULT_LIST>() { 
		public NDB_RESULT_LIST createFromParcel(Parcel in) {  
			return new NDB_RESULT_LIST(in);  
		}   
		
		public NDB_RESULT_LIST[] newArray(int size) {  
			return new NDB_RESULT_LIST[size];  
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(mArrayList);
	}

}
