/*
 * Maps cloud voice-recognition media flags to MediaPlayerAction calls. Volume up and down are
 * posted to the main looper to run 1500 ms later, and the spoken reply "請稍等" is set at once. Mute,
 * unmute and movie playback run immediately and set no speech, so the reply set by init is kept.
 */
package com.ts.tts_touch.actionModel;

import android.content.Context;
import android.os.Handler;

import com.velvera.vr.action.MediaPlayerAction;

import static com.tortafen.api.voice.LocalAsrVoiceAction.*;

public class MediaActionModel extends BaseActionModel {

    @Override
    public void setVRAction(Context context, int VRActionFlag, String strVRAction, String strVRTarget) {
        // A new MediaPlayerAction is created on every call, even when no flag matches.
        MediaPlayerAction mediaPlayerAction = new MediaPlayerAction(context);
        // Only ACTION_MEDIA_VOL_UP to ACTION_MEDIA_PLAY_MOVIE act. Any other flag leaves the
        // default speech from init.
        if (VRActionFlag == ACTION_MEDIA_VOL_UP) {
            executeVolumeUp(context, mediaPlayerAction);
        }
        if (VRActionFlag == ACTION_MEDIA_VOL_DOWN) {
            executeVolumeDown(context, mediaPlayerAction);
        }
        if (VRActionFlag == ACTION_MEDIA_VOL_MUTE) {
            executeMute(mediaPlayerAction);
        }
        if (VRActionFlag == ACTION_MEDIA_VOL_CANCEL_MUTE) {
            executeCancelMute(mediaPlayerAction);
        }
        if (VRActionFlag == ACTION_MEDIA_PLAY_MOVIE) {
            executePlayMovie(mediaPlayerAction);
        }
    }

    /**
     * The action is captured as final for the Runnable. The speech is set before the volume
     * actually changes.
     */
    private void executeVolumeUp(Context context, final MediaPlayerAction mediaPlayerAction) {
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaPlayerAction.volUp();
            }
        }, 1500);
        setTtsPlayInfo("請稍等");
    }

    /**
     * Works the same way as executeVolumeUp, calling volDown after the same 1500 ms delay.
     */
    private void executeVolumeDown(Context context, final MediaPlayerAction mediaPlayerAction) {
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaPlayerAction.volDown();
            }
        }, 1500);
        setTtsPlayInfo("請稍等");
    }

    /**
     * No speech is set here, nor in the other immediate actions below.
     */
    private void executeMute(MediaPlayerAction mediaPlayerAction) {
        mediaPlayerAction.volOpenMute();
    }
    private void executeCancelMute(MediaPlayerAction mediaPlayerAction) {
        mediaPlayerAction.volCloseMute();
    }
    private void executePlayMovie(MediaPlayerAction mediaPlayerAction) {
        mediaPlayerAction.playMovie();
    }
}
