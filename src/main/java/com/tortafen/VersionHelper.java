/*
 * Checks the package name and the middle version-name field against constants and, from that
 * result, chooses which device string array getDeviceInfo returns.
 */
package com.tortafen;

import android.content.Context;

import com.tortafen.api.utility.UtilityApi;
import com.ts.tts_touch.R;

public class VersionHelper {

    public static final String HYUNDAI_IONIQ_VERSION_NAME = "2";
    public static final String PACKAGENAME_VELVERA_VR = "com.ts.tts_touch";

    public static boolean isHyundaiIoniqVersion(Context context) {
        return checkVersion(context, HYUNDAI_IONIQ_VERSION_NAME);
    }

    public static boolean checkVersion(Context context, String versionName) {
        boolean checkName = UtilityApi.AppInfo.getAppPackageName(context).equals(PACKAGENAME_VELVERA_VR);
        // Any other package name fails before the version is read.
        if (!checkName) return false;

        String appVersion = UtilityApi.AppInfo.getAppVersionName(context);
        if (UtilityApi.checkStringNotEmpty(appVersion)) {
            // Example: "1.2.7" splits into 3 parts and matches "2" via values[1]; "1.2" has only 2
            // parts and fails.
            String[] values = appVersion.split("\\.");
            if (values != null && values.length >= 3) {
                return values[1].equals(versionName);
            } else {
                return false;
            }
        }
        return false;
    }

    public static String[] getDeviceInfo(Context context) {
        String[] mArray;
        // Passing the version check selects the alternate device array; anything else gets
        // R.array.device.
        if (isHyundaiIoniqVersion(context)) {
            mArray = context.getResources().getStringArray(R.array.hyundai_ioniq_device);
        } else {
            mArray = context.getResources().getStringArray(R.array.device);
        }

        return mArray;
    }
}
