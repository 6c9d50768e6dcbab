/*
 * Static shortcuts into outside services. One calls getAllMusicList on a new MusicAction; the
 * other sets navigation's temporary mute only when its remote interface exists, and logs any
 * RemoteException.
 */
package com.ts.tts_touch;

import android.content.Context;
import android.os.RemoteException;

import com.velvera.vr.action.MusicAction;
import com.tortafen.aidl.api.NaviKingEngineApi;

public class TouchServiceHelper {
    public static void setLocalAllMusic(Context context){
        new MusicAction(context).getAllMusicList();
    }

    //NaviVolumneMute
    public static void setNaviVolumeMute(boolean mute) {
        if (!NaviKingEngineApi.hasAidlCreated()) {
            return;
        }
        try {
            NaviKingEngineApi.getAidl().setTempMute(mute);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
