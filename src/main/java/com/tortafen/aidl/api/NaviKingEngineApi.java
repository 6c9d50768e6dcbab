/*
 * Keeps one shared NaviKing engine proxy in a static field; hasAidlCreated reports whether it is
 * set, and getAidl returns it.
 */
package com.tortafen.aidl.api;

import android.os.RemoteException;

import com.tortafen.service.NaviKingA5i3DPlusEngineAidl;

public class NaviKingEngineApi {
	static NaviKingA5i3DPlusEngineAidl mNaviKingEngineAidl;
	
	public static boolean hasAidlCreated() {
		return mNaviKingEngineAidl != null;
	}
	
	public static void setAidl(NaviKingA5i3DPlusEngineAidl aidl) {
		mNaviKingEngineAidl = aidl;
	}
	
	public static void clearAidl() {
		mNaviKingEngineAidl = null;
	}
	
	public static NaviKingA5i3DPlusEngineAidl getAidl() throws RemoteException {
		// With no proxy set, getAidl throws RemoteException rather than returning null, so callers
		// handle it like a failed remote call.
		if (mNaviKingEngineAidl == null) {
			throw new RemoteException();
		}
		else {
			return mNaviKingEngineAidl;
		}
	}
}
