/*
 * Produces one process-wide device identifier and keeps it across launches. The first constructor
 * call loads a UUID string from shared preferences, or else derives one from the Android ID (or
 * makes a random one) and stores it. The value lives in a static field shared by every instance,
 * so getUuid has a value only after some constructor call has filled it; before that the field is
 * null and toString throws.
 */
package com.tortafen.api.utility.uuid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUuidFactory {

    private static final String PREFS_FILE = "dev_id";
    private static final String PREFS_DEVICE_ID = "dev_id";
    /**
     * Shared by all instances; once set, later constructor calls return at once without touching
     * preferences.
     */
    private static UUID uuid;
    public static final String ANDROID = "android-";
    private static final String FIXED_UUID = "9774d56d682e549c";

    public DeviceUuidFactory(Context context) {

        if (uuid != null) {
            return;
        }

        synchronized (DeviceUuidFactory.class) {
            // Checked again inside the lock because another thread may have filled it between the
            // first test and acquiring the monitor.
            if (uuid != null) {
                return;
            }

            // Mode 0 is the private mode, so the preferences file is readable only by this app.
            final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
            final String id = readUuidFromPref(prefs);

            if (id != null) {
                uuid = UUID.fromString(id);
            } else {
                final String androidId = getUUIDFromAndroidID(context);
                try {


                    // 取得固定的 androidId 時不採用, 改用隨機 UUID
                    if (!FIXED_UUID.equals(androidId)) {
                        // nameUUIDFromBytes hashes the bytes into a name-based UUID, so the same
                        // Android ID yields the same UUID again even if the stored copy is lost.
                        uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                    } else {
                        uuid = UUID.randomUUID();
                    }

                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }

                // commit writes synchronously, so the value is persisted before the constructor
                // returns; a stored id is written only on this branch and is never replaced once
                // present.
                saveUuidToPref(prefs, uuid);
            }
        }
    }

    private static String getUUIDFromAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String readUuidFromPref(SharedPreferences prefs) {
        return prefs.getString(PREFS_DEVICE_ID, null);
    }

    private static void saveUuidToPref(SharedPreferences prefs, UUID uuid) {
        final String id = uuid.toString();
        prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
    }

    public static String getUuid() {
        // The result is "android-" followed by the 36-character UUID text.
        return ANDROID + uuid.toString();
    }
}
