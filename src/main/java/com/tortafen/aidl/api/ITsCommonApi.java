/*
 * Keeps one shared ITsCommon proxy in a static field that callers set, clear, test for null and
 * fetch.
 */
package com.tortafen.aidl.api;

import android.os.RemoteException;

import com.ts.main.common.ITsCommon;

public class ITsCommonApi {
    static ITsCommon mItsCommonAidl;

    public static boolean hasAidlCreated() {
        return mItsCommonAidl != null;
    }

    public static void setAidl(ITsCommon aidl) {
        mItsCommonAidl = aidl;
    }

    public static void clearAidl() {
        mItsCommonAidl = null;
    }

    public static ITsCommon getAidl() throws RemoteException {
        // A null proxy throws RemoteException, so callers meet it on the same catch path as a
        // failed remote call.
        if (mItsCommonAidl == null) {
            throw new RemoteException();
        }
        return mItsCommonAidl;
    }
}
