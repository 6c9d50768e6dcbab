package com.ts.tts_touch.actionModel;

import android.content.Context;

/**
 * Initial the default Type
 */
public class DefaultActionModel extends BaseActionModel {
    @Override
    public void setVRAction(Context context, int VRActionFlag, String strVRAction, String strVRTarget) {
        // Speaks the action followed directly by the target, with no separator.
        mTTS_Info = strVRAction + strVRTarget; // 將未辨認的 VR 服務，進行語音回應
    }
}
