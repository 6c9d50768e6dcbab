/*
 * Keeps app settings in one private SharedPreferences file: radio version, commands and
 * caller-keyed radio entries, the last contact and music sets, wake-up values, and the voice
 * icon's position. Every setter opens an editor and commits synchronously, so the value is written
 * when the call returns, but the calling thread waits for the write. Getters fall back when a key
 * is absent: an empty string for text, null for the sets, and fixed numbers for the threshold and
 * icon position.
 */
package com.velvera;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public class SettingsManager {

    public static final String PREFS_NAME_COMMON_SETTINGS = "VelveRaVR_Settings";

    public static final String PREF_WAKEUP_NAME = "pref_wakeup_name";
    public static final String PREF_WAKEUP_THRESHOLD = "pref_wakeup_threshold";        // EX : 20

    public static final String RADIO_STATION_VERSION = "radio_station_version"; // Radio Station Version
    public static final String RADIO_STATION_COMMANDS = "radio_station_commands";

    public static final String PREF_LAST_MUSIC_LIST = "LastMusicList";
    public static final String PREF_LAST_CONTACTINFO = "LastContactinfo";
    public static final String PREF_LAST_CONTACTINFO_LIST = "LastContactinfoList";

    // vr icon position
    public static final String PREF_VR_ICON_POSITION_X = "pref_vr_icon_position_x";
    public static final String PREF_VR_ICON_POSITION_Y = "pref_vr_icon_position_y";

    /**
     * All helpers here pass PREFS_NAME_COMMON_SETTINGS. MODE_PRIVATE limits the file to this app.
     */
    public static SharedPreferences getSharedPreferences(Context context, String PREFS_NAME) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Removes every key in the common file, including the wake-up, icon and set entries, so each
     * getter afterwards returns its default. Files under other names are untouched.
     */
    public static void clear(Context context){
        SharedPreferences settings = getSharedPreferences(context, PREFS_NAME_COMMON_SETTINGS);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The version and commands are separate keys saved by separate commits. If a caller updates
     * only one of them, they can be out of step.
     */
    public static void setRadioStationVersion(Context context, String value) {
        SharedPreferences settings = getSharedPreferences(context, PREFS_NAME_COMMON_SETTINGS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(RADIO_STATION_VERSION, value);
        editor.commit();
    }

    public static String getRadioStationVersion(Context context) {
        SharedPreferences settings = getSharedPreferences(context, PREFS_NAME_COMMON_SETTINGS);
        return settings.getString(RADIO_STATION_VERSION, "");
    }

    public static void setRadioStationCommands(Context context, String value) {
        SharedPreferences settings = getSharedPreferences(context, PREFS_NAME_COMMON_SETTINGS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(RADIO_STATION_COMMANDS, value);
        editor.commit();
    }

    public static String getRadioStationCommands(Context context) {
        SharedPreferences settings = getSharedPreferences(context, PREFS_NAME_COMMON_SETTINGS);
        return settings.getString(RADIO_STATION_COMMANDS, "");
    }


    /**
     * The caller chooses the key, and it shares a namespace with the fixed keys. For example,
     * passing RADIO_STATION_VERSION as prefsKey overwrites the stored version.
     */
    public static void setRadioStationInfo(Context mContext, String prefsKey, String value) {
        SharedPreferences settings = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(prefsKey, value);
        editor.commit();
    }

    public static String getRadioStationInfo(Context mContext, String prefsKey) {
        SharedPreferences settings = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS);
        return settings.getString(prefsKey,"");
    }

    /**
     * Behaves exactly like setRadioStationInfo; only the name differs. Region and station entries
     * must use distinct keys or they overwrite each other.
     */
    public static void setRadioRegion(Context mContext, String prefsKey, String value) {
        SharedPreferences settings = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(prefsKey, value);
        editor.commit();
    }

    public static String getRadioRegion(Context mContext, String prefsKey) {
        SharedPreferences settings = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS);
        return settings.getString(prefsKey,"");
    }

    public static void setContactInfo(Context mContext, String value) {
        SharedPreferences settings = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREF_LAST_CONTACTINFO, value);
        editor.commit();
    }

    public static String getContactInfo(Context mContext) {
        SharedPreferences settings = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS);
        return settings.getString(PREF_LAST_CONTACTINFO, "");
    }

    /**
     * Replaces the whole stored set. Because it is a set, order is not kept and duplicate entries
     * collapse into one.
     */
    public static void setContactInfoList(Context mContext, HashSet listString) {
        SharedPreferences.Editor editor = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS).edit();
        editor.putStringSet(PREF_LAST_CONTACTINFO_LIST, listString);
        editor.commit();
    }

    public static HashSet<String> getContactInfoList(Context mContext) {
        SharedPreferences editor = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS);
        // Returns null when nothing has been saved. The cast throws ClassCastException if the
        // stored set is not a HashSet, and the platform requires that the returned set not be
        // modified.
        return (HashSet<String>)editor.getStringSet(PREF_LAST_CONTACTINFO_LIST, null);
    }

    /**
     * Like the contact set, this overwrites the previous music set entirely and keeps no order.
     */
    public static void setMusicListTitle(Context mContext, HashSet listString) {
        SharedPreferences.Editor editor = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS).edit();
        editor.putStringSet(PREF_LAST_MUSIC_LIST, listString);
        editor.commit();
    }

    public static HashSet<String> getMusicListTitle(Context mContext) {
        SharedPreferences editor = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS);
        // Same null default and cast rule as getContactInfoList.
        return (HashSet<String>)editor.getStringSet(PREF_LAST_MUSIC_LIST, null);
    }

    /**
     * Wake-up settings share the common file, and the defaults below apply until a value is
     * stored.
     */
    public static class Wakeup {
        static final String DEFAULT_NAME = "樂客你好";
        /**
         * Matches the example value of 20 noted beside PREF_WAKEUP_THRESHOLD.
         */
        static final int DEFAULT_THRESHOLD = 20;

        public static void setWakeupThreshold(Context context, int value) {
            SharedPreferences settings = getSharedPreferences(context, PREFS_NAME_COMMON_SETTINGS);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(PREF_WAKEUP_THRESHOLD, value);
            editor.commit();
        }

        /**
         * Returns 20 on first use or after clear(), until setWakeupThreshold has committed a
         * value.
         */
        public static int getWakeupThreshold(Context context){
            return getSharedPreferences(context, PREFS_NAME_COMMON_SETTINGS).getInt(PREF_WAKEUP_THRESHOLD, DEFAULT_THRESHOLD);
        }

        /**
         * This class has no setter for PREF_WAKEUP_NAME, so the default name comes back whenever
         * that key is absent.
         */
        public static String getWakeupName(Context context) {
            return getSharedPreferences(context, PREFS_NAME_COMMON_SETTINGS).getString(PREF_WAKEUP_NAME, DEFAULT_NAME);
        }
    }

    /**
     * X and Y are saved by separate commits, so a reader between the two calls sees a new X with
     * an old Y.
     */
    public static void setVrIconPositionX(Context mContext, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS).edit();
        editor.putInt(PREF_VR_ICON_POSITION_X, value);
        editor.commit();
    }

    public static int getVrIconPositionX(Context mContext) {
        SharedPreferences sp = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS);
        // Falls back to 900 when no X has been stored, for example on first run or after clear().
        return sp.getInt(PREF_VR_ICON_POSITION_X, 900);
    }

    public static void setVrIconPositionY(Context mContext, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS).edit();
        editor.putInt(PREF_VR_ICON_POSITION_Y, value);
        editor.commit();
    }

    public static int getVrIconPositionY(Context mContext) {
        SharedPreferences sp = getSharedPreferences(mContext, PREFS_NAME_COMMON_SETTINGS);
        // Falls back to 350 when no Y has been stored, so the default position is (900, 350).
        return sp.getInt(PREF_VR_ICON_POSITION_Y, 350);
    }

}
