/*
 * Stand-in for the speech SDK's system calls (hci_sys), whose native engine and licence server
 * cannot be had here. It stands for a licence server that refuses every licence: init, the
 * expiry look-up and the auth check all answer with the refusal code.
 */
package com.velvalia.hcicloudsdk.api;

import android.content.Context;

import com.velvalia.hcicloudsdk.common.AuthExpireTime;
import com.velvalia.hcicloudsdk.common.CapabilityResult;

public class HciCloudSys {
    /** The code the SDK gives for a licence it will not accept. */
    public static final int HCI_ERR_AUTH_REFUSED = 111;

    public static int hciInit(String config, Context context) {
        return HCI_ERR_AUTH_REFUSED;
    }

    public static int hciRelease() {
        return 0;
    }

    public static int hciGetAuthExpireTime(AuthExpireTime expireTime) {
        return HCI_ERR_AUTH_REFUSED;
    }

    public static int hciCheckAuth() {
        return HCI_ERR_AUTH_REFUSED;
    }

    public static int hciGetCapabilityList(String filter, CapabilityResult result) {
        return HCI_ERR_AUTH_REFUSED;
    }
}
