/*
 * Static helpers read the client playlist map from the playback AIDL service and classify it or
 * index into it. Each method fetches the map again through getMyPlayList, so a status check and a
 * later lookup can see different contents if the service changes in between.
 */
package com.velvera.vr.agent;

import aidl.api.IKKBOXPlaybackServiceApi;

import android.os.RemoteException;

import com.velvera.vr.brivalorModel.BrivalorMusic;

import java.util.Map;

public class BrivalorAgent extends MybaseAgent {

    static public int getBrivalorMusicListStatus() {
        Map<String, String> musicList = getMyPlayList();
        if (musicList == null || musicList.size() == 0) {
            return ListInfo.EMPTY;
        } else if (musicList.size() == 1) {
            // A single entry whose value is null counts as empty.
            if (musicList.values().iterator().next() == null) {
                return ListInfo.EMPTY;
            }
            return ListInfo.ONLY_ONE;
        } else {
            return ListInfo.MORE_THAN_ONE;
        }
    }

    static public boolean checkMyPlayListExist() {
        Map<String, String> musicList = getMyPlayList();
        return musicList != null && musicList.size() > 0;
    }

    static public Map<String, String> getMyPlayList() {
        try {
            return IKKBOXPlaybackServiceApi.getAidl().getClientPlaylists();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // null stands for a failed remote call, and both status methods treat it as an empty list.
        return null;
    }

    /**
     * Position indexes the keys in the map's iteration order and must lie in 0..size-1 of a
     * non-null map.
     */
    static public BrivalorMusic getMusicInfo(int position) {
        Map<String, String> musicList = getMyPlayList();
        String[] id = new String[musicList.size()];
        musicList.keySet().toArray(id);
        String musicId = id[position];
        String musicName = musicList.get(musicId);
        return new BrivalorMusic(musicName, musicId);
    }
}
