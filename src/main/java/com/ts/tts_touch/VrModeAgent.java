/*
 * Process-wide static state for the voice UI: the current VR mode, the recording layout mode and
 * the wake-up mode, each with a plain setter and getter and no synchronisation. Several constants
 * share values: RECORDING_MODE and LISTVIEW_MODE are both 1, and TEXTVIEW_MODE and WAKEUP_MODE are
 * both 0. isWakeupMode simply compares the current mode with 0.
 */
package com.ts.tts_touch;

public class VrModeAgent {
    // 錄音模式
    public static final int RECORDING_MODE = 1;

    public static final int LISTVIEW_MODE = 1;

    public static final int TEXTVIEW_MODE = 0;

    public static final int WAKEUP_MODE = 0;

    /**
     * Compared against VOICE_ONLY, TOUCH_ONLY, TOUCH_AND_VOICE, FAST_SETTING_ONLY and CLOSE_VR. It
     * starts at 0, which equals TOUCH_AND_VOICE.
     */
    static int mVRWakeUpMode;

    /**
     * 當前ＶＲ模式
     */
    static int mCurVrMode;

    // 1:VOICEONLY_MODE, 2:TOUCHONLY_MODE, 0:VOICE_AND_TOUCH
    public static final int VOICE_ONLY = 1;
    public static final int TOUCH_ONLY = 2;
    public static final int TOUCH_AND_VOICE = 0;
    public static final int FAST_SETTING_ONLY = 3;
    public static final int CLOSE_VR = 4;

    static int mRecordingLayoutMode;

    public static void setCurVrMode(int vrMode) {
        mCurVrMode = vrMode;
    }

    public static int getmCurVrMode() {
        return mCurVrMode;
    }

    public static boolean isWakeupMode() {

        if (getmCurVrMode() == VrModeAgent.WAKEUP_MODE) {
            return true;
        } else {
            return false;
        }

    }

    public static void setRecordingMode(int mVrMode) {
        mRecordingLayoutMode = mVrMode;
    }

    public static int getRecordingMode() {
        return mRecordingLayoutMode;
    }

    public static void setVrWakeupMode(int mWakeupVrMode) {
        mVRWakeUpMode = mWakeupVrMode;
    }

    public static int getVrWakeupMode()  {
        return mVRWakeUpMode;
    }

    public static boolean isWakeupbyTouchOnly() {
        if (getVrWakeupMode() == TOUCH_ONLY) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isWakeupbyFastSettingOnly() {
        if (getVrWakeupMode() == FAST_SETTING_ONLY) {
            return true;
        } else {
            return false;
        }
    }

}
