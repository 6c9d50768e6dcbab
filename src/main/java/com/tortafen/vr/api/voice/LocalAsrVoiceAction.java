package com.tortafen.vr.api.voice;

/**
 * Holds two integer action codes as public constants.
 */
public class LocalAsrVoiceAction {

    public static final int ACTION_CLOUD_VR_NO_RESULT 	            = 180;
    public static final int ACTION_CLOUD_VR_NAVI_LIST               = 158;
}
