/* Stand-in for the speech SDK's logger. */
package com.velvalia.hcicloudsdk.common.utils;

import android.util.Log;

public class CloudLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
