package com.velvera.vr;

import android.content.Context;

import com.velvera.Utility;

import aidl.api.IKKBOXPlaybackServiceApi;

/**
 * Chooses the music player that voice commands drive.
 */
public class MusicPlayerManager {
    private static final String BRIVALOR_PACKAGE = "com.skysoft.brivalor.android";

    /**
     * True when the streaming app is installed and its playback service is bound.
     */
    public static boolean isUseBrivalorPlayer(Context context) {
        return Utility.isAppInstalled(context, BRIVALOR_PACKAGE) && IKKBOXPlaybackServiceApi.hasAidlCreated();
    }
}
