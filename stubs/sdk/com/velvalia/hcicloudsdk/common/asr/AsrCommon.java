/*
 * Stand-in for the speech SDK's recogniser base. The recognisers run on the SDK's licensed
 * engine, which refuses here: a started recognition finishes at once with the error reason.
 */
package com.velvalia.hcicloudsdk.common.asr;

import com.velvalia.hcicloudsdk.api.HciCloudSys;
import com.velvalia.hcicloudsdk.recorder.AudioSource;

import java.util.HashMap;

public class AsrCommon {
    private final IAsrHandler handler;

    public AsrCommon(IAsrHandler handler) {
        this.handler = handler;
    }

    public static HashMap<String, String> parseConfig(String config) {
        HashMap<String, String> map = new HashMap<>();
        if (config != null) {
            for (String pair : config.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        return map;
    }

    public void startAsync(AudioSource source, String config, String asrParams, String language, String contextObj) {
        handler.onError(this, "licence refused", HciCloudSys.HCI_ERR_AUTH_REFUSED);
    }

    public void cancelAsync() {
        handler.onFinish(this, 1);
    }
}
