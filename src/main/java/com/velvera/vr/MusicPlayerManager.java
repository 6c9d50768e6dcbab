package com.velvera.vr;

import android.content.Context;

import com.velvera.Utility;

import aidl.IKKBOXPlaybackServiceSdkHelper;
import aidl.api.IKKBOXPlaybackServiceApi;

/**
 * Chooses the music player that voice commands drive.
 */
public class MusicPlayerManager {

    /**
     * True when the streaming app is installed and its playback service is bound.
     */
    public static boolean isUseBrivalorPlayer(Context context) {
        return Utility.isAppInstalled(context, IKKBOXPlaybackServiceSdkHelper.EXTERNAL_SERVICE_PACKAGE_NAME)
                && IKKBOXPlaybackServiceApi.hasAidlCreated();
    }
}
