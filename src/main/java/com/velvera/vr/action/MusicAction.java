/*
 * Turns local music voice commands into broadcasts, each playback command sending a "music" action
 * with a fixed keyword. getMusicList parses a received result string into MusicInfo items.
 * playMusic turns one chosen item into a post string and broadcasts it as the selection.
 * ckeckPlayLocalMusicOnNaviPage asks the navigation engine over AIDL whether the map view is in
 * front, and only then opens a page after a delay.
 */
package com.velvera.vr.action;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import com.velvera.vr.VRBroadcastManager;
import com.velvera.vr.musicModel.MusicInfo;
import com.velvera.vr.musicModel.VRMusicActionPost;
import com.velvera.vr.musicModel.VRMusicResultParse;
import com.tortafen.aidl.api.NaviKingEngineApi;

import java.util.ArrayList;

public class MusicAction {

    Context mContext;

    public MusicAction(Context context) {
        this.mContext = context;
    }

    public void getAllMusicList(){
        VRBroadcastManager.sendVRActionBroadcast(mContext,"music","getAllMusicList");
    }

    //播放隨機音樂
    public void playRandom() {
        VRBroadcastManager.sendVRActionBroadcast(mContext,"music","random");
    }

    //播放下一首
    public void playNext() {
        VRBroadcastManager.sendVRActionBroadcast(mContext,"music","next");
    }

    //播放上一首
    public void playPrev() {
        VRBroadcastManager.sendVRActionBroadcast(mContext,"music","prev");
    }

    //播放
    public void playResume() {
        VRBroadcastManager.sendVRActionBroadcast(mContext,"music","resume");
    }

    //暫停播放
    public void playPause() {
        VRBroadcastManager.sendVRActionBroadcast(mContext,"music","pause");
    }

    /**
     * This only acts on the map page. After 3 s on a new thread it sends the page intent and ends
     * the thread; a failed remote call is only logged and nothing is sent.
     */
    public void ckeckPlayLocalMusicOnNaviPage(){
        try {
            // The foreground check runs at once, not after the delay, so the page intent is still
            // sent if the map is left during the 3 s.
            if(NaviKingEngineApi.getAidl().isMapViewInForeground()){
                final HandlerThread thread = new HandlerThread("playLocalMusic");
                thread.start();
                final Handler handler = new Handler(thread.getLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 is sent with an empty argument. Quitting afterwards ends the
                        // looper, so each call leaves no thread behind.
                        VRBroadcastManager.sendVelveRaPageIntent(mContext,1,"");
                        thread.quit();
                    }
                },3000);

            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null parse result is returned as null, never as an empty list, so callers must
     * check for null.
     */
    public static ArrayList<MusicInfo> getMusicList(Context context,String receiveStr) {
        VRMusicResultParse vrMusicResultParse = new VRMusicResultParse(receiveStr);
        ArrayList<MusicInfo> musicInfoList = vrMusicResultParse.getMusicInfoList();
        if(musicInfoList != null && !musicInfoList.isEmpty())
            return musicInfoList;
        else
            return null;

    }

    public static void playMusic(Context context, MusicInfo musicInfo) {
        // The item is serialized by VRMusicActionPost, and that result string, not the MusicInfo
        // itself, is what gets broadcast.
        VRMusicActionPost vrMusicActionPost = new VRMusicActionPost(musicInfo);
        String result = vrMusicActionPost.getVRActionPostResult();
        VRBroadcastManager.Music.sendPlaySelectMusic(context,result);
    }

}
