package com.ts.tts_touch.actionModel;

import android.content.Context;

import com.velvera.vr.action.WakeupAction;

/**
 * Handles wake-up commands 996 to 999. Any other command leaves the speech text unchanged.
 */
public class WakeupActionModel extends BaseActionModel{
    @Override
    public void setVRAction(Context context, int cmd, String cmdString, String keyword) {

        switch (cmd) {

            case 996:
                executeSettingWakeupThresHold(context, keyword);
                break;

            case 997:
                executeGetWakeupThresHold(context);
                break;

            case 998:
                executeSettingWakeupName();
                break;

            case 999:
                executeGetWakeupName(context);
                break;
        }

    }

    private void executeSettingWakeupThresHold(Context context, String keyword) {
        // The spoken value is read back after setting, so it reports the stored threshold rather
        // than the raw keyword.
        if (WakeupAction.setWakeupThreshold(context, keyword)) {
            mTTS_Info = "設定喚醒分數:" + WakeupAction.getWakeupThreshold(context);
        } else {
            mTTS_Info = "設定喚醒分數失敗";
        }
    }

    private void executeGetWakeupThresHold(Context context) {
        mTTS_Info = "目前喚醒分數為:" + WakeupAction.getWakeupThreshold(context);
    }

    /**
     * This only speaks a notice. The wake-up name is not changed.
     */
    private void executeSettingWakeupName() {
        mTTS_Info = "設定喚醒詞功能未開放";
    }

    private void executeGetWakeupName(Context context) {
        mTTS_Info = "目前喚醒詞為:" + WakeupAction.getWakeupName(context);
    }
}
