/*
 * Asks the remote ITsCommonApi for the current work mode and reports whether it equals
 * WORKMODE_RADIO.
 */
package com.tortafen;

import android.os.RemoteException;

import com.tortafen.aidl.api.ITsCommonApi;

public class ITsWorkmode {
    public static final int WORKMODE_RADIO = 1;
    public static final int WORKMODE_SD = 4;
    public static final int WORKMODE_A2DP = 5;

    public static boolean isRaidoWorkMode() {
        try {
            return ITsCommonApi.getAidl().nGetWorkMode() == WORKMODE_RADIO;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // A failed remote call counts as not radio.
        return false;
    }
}
