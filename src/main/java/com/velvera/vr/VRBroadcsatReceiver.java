/*
 * Handles three broadcast actions that the voice service listens for. The first sets the voice
 * wakeup mode when domain and action both match, the second stores a new wakeup threshold, and the
 * third replies with the stored threshold through VRBroadcastManager.sendWakeupValue.
 */
package com.velvera.vr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvera.SettingsManager;
import com.ts.tts_touch.VrModeAgent;

public class VRBroadcsatReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.velvera.START_VR_SERVICE")) {
            String tmpDomain = intent.getStringExtra("domain");
            if (tmpDomain != null && tmpDomain.equals("velvera")) {
                String tmpAction = intent.getStringExtra("action");
                if (tmpAction != null && tmpAction.equals("set_vr_status")) {
                    // A missing Mode extra passes -1 on to setVrWakeupMode.
                    int tmpValue = intent.getIntExtra("Mode", -1);
                    VrModeAgent.setVrWakeupMode(tmpValue);
                }
            }
        } else if (intent.getAction().equals("com.velvera.SET_WAKEUP_VALUE")) {
            int oldValue = SettingsManager.Wakeup.getWakeupThreshold(context);
            // Defaulting to the stored value means a request without the extra writes back the
            // same threshold unchanged.
            int value = intent.getIntExtra("wakeup_value", oldValue);
            SettingsManager.Wakeup.setWakeupThreshold(context, value);
        } else if (intent.getAction().equals("com.velvera.REQUEST_WAKEUP_VALUE")) {
            int value = SettingsManager.Wakeup.getWakeupThreshold(context);
            VRBroadcastManager.sendWakeupValue(context, value);
        }
    }
}
