/*
 * Sends debug text to Logcat only while the static developer-mode flag is on. Nothing in this
 * class changes that flag from false. The typed overloads flatten a recognition result or a music
 * record into one string, then pass it through the same gate.
 */
package com.velvera;

import android.util.Log;

import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.model.MusicType;

public class DebugHelper {

    private static boolean bDeveloperMode = false;

    // Switch to decide using service test mode or not
    public static final boolean IS_USE_SERVICE_TEST = false;

    public static boolean checkOpen() {
        return bDeveloperMode;
    }

    /**
     * Debug output msg 總輸出口
     */
    public static void debugLog(String tag, String msg) {
        // A null tag or message is dropped before the mode check, so Log.d never sees a null.
        if (tag == null || msg == null) {
            return;
        }
        if (checkOpen()) {
            Log.d(tag, msg);
        }
    }

    public static void debugLog(String tag, LocalAsrVoiceAction result) {
        // The message is built before any mode check. A null result therefore throws
        // NullPointerException here even while logging is off.
        String msg = "";

        msg += "AsrResult:" + "id=" + result.getAction();
        msg += ",Command:" + result.getCommandActionName();
        msg += ",Target:" + result.getCommandTarget();

        debugLog(tag, msg);
    }

    public static void debugLog(String tag, MusicType musicInfo) {
        String msg = "";

        // Each field goes on its own line, and the playlist comes last with no trailing newline.
        msg += "Singer:" + musicInfo.getSinger() + "\n";
        msg += "Song:" + musicInfo.getSong() + "\n";
        msg += "Alnum:" + musicInfo.getAlbum() + "\n";
        msg += "PlayList:" + musicInfo.getPlayList();

        debugLog(tag, msg);
    }
}
