/*
 * Maps wake-up commands onto WakeupAction calls and writes each reply straight into the inherited
 * mTTS_Info field without any screen update.
 */
package com.ts.tts_touch.actionModel;

import android.content.Context;

import com.velvera.vr.action.WakeupAction;

import static com.tortafen.api.voice.LocalAsrVoiceAction.*;

/**
 * Handles wake-up commands ACTION_WAKEUP_SET_THRESHOLD to ACTION_WAKEUP_GET_NAME. Any other command
 * leaves the speech text unchanged.
 */
public class WakeupActionModel extends BaseActionModel{
    @Override
    public void setVRAction(Context context, int cmd, String cmdString, String keyword) {

        switch (cmd) {

            case ACTION_WAKEUP_SET_THRESHOLD:
                executeSettingWakeupThresHold(context, keyword);
                break;

            case ACTION_WAKEUP_GET_THRESHOLD:
                executeGetWakeupThresHold(context);
                break;

            case ACTION_WAKEUP_SET_NAME:
                executeSettingWakeupName();
                break;

            case ACTION_WAKEUP_GET_NAME:
                executeGetWakeupName(context);
                break;
        }

    }

    private void executeSettingWakeupThresHold(Context context, String keyword) {
        // After a successful set, the threshold is read back, so the reply reports the stored
        // value rather than the spoken keyword.
        if (WakeupAction.setWakeupThreshold(context, keyword)) {
            mTTS_Info = "設定喚醒分數:" + WakeupAction.getWakeupThreshold(context);
        } else {
            mTTS_Info = "設定喚醒分數失敗";
        }
    }

    private void executeGetWakeupThresHold(Context context) {
        mTTS_Info = "目前喚醒分數為:" + WakeupAction.getWakeupThreshold(context);
    }

    private void executeSettingWakeupName() {
        // Setting the wake-up name only reports that the feature is not available and changes
        // nothing.
        mTTS_Info = "設定喚醒詞功能未開放";
    }

    private void executeGetWakeupName(Context context) {
        mTTS_Info = "目前喚醒詞為:" + WakeupAction.getWakeupName(context);
    }
}
