/*
 * Wraps one integer key for VoiceWakeSDK getParam and setParam, with the constants listing the
 * keys; despite their names, setValue and getValue write and read that key, and the parameter's
 * value travels separately as a String in setParam.
 */
package com.velvalia.voicewakesdk.api;

public class VoiceWakeParam {

    public static final int PARAM_LOGDATA_MASK = 0;

    public static final int PARAM_MIC_CHANNELS = 10;

    public static final int PARAM_SAMPLE_RATE = 11;

    public static final int PARAM_SAMPLE_DEPTH = 12;

    public static final int PARAM_WAKECHECK_CHANNELINDEX = 13;

    public static final int PARAM_VAD_HEADSILENCE = 20;

    public static final int PARAM_VAD_TAILSILENCE = 21;

    public static final int PARAM_VAD_VOICEMAX = 22;

    private int key;

    public VoiceWakeParam(int key) {
        this.key = key;
    }

    public void setValue(int key) {
        this.key = key;
    }

    public int getValue() {
        return this.key;
    }

}
