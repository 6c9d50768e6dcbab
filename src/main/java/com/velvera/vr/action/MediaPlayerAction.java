/*
 * Turns voice commands for volume and local video into broadcasts sent through VRBroadcastManager
 * with the stored Context. Volume up and down wait 3 s on the main looper before sending, while
 * mute, unmute and movie are sent at once.
 */
package com.velvera.vr.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velvera.vr.VRBroadcastManager;

public class MediaPlayerAction {


    Context mContext;

    public MediaPlayerAction(Context context) {
        this.mContext = context;
    }

    public void volUp() {
        // The delay is posted to the main looper, so any caller thread works. Two calls within 3 s
        // each send their own broadcast, since none is cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                VRBroadcastManager.sendVRActionBroadcast(mContext, "volume", "up");
            }
        },3000);
    }

    public void volDown() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                VRBroadcastManager.sendVRActionBroadcast(mContext, "volume", "down");
            }
        },3000);
    }

    public void volOpenMute(){
        VRBroadcastManager.sendVRActionBroadcast(mContext, "volume", "mute_on");
    }

    public void volCloseMute(){
        VRBroadcastManager.sendVRActionBroadcast(mContext, "volume", "mute_off");
    }


    public void playMovie(){
        VRBroadcastManager.Common.sendOpenSystemApp(mContext,"本機影視");
    }

}
