package com.tortafen.model;

import com.velvera.DebugHelper;

/**
 * What a music request names: singer, song, album and playlist, each null when not said.
 */
public class MusicType {
    private static final String TAG = "VR_MusicType";

    public String mSinger;
    public String mSong;
    public String mAlbum;
    public String mPlayList;

    public String getSinger() {
        return mSinger;
    }

    public String getSong() {
        return mSong;
    }

    public String getAlbum() {
        return mAlbum;
    }

    public String getPlayList() {
        return mPlayList;
    }

    public void log() {
        DebugHelper.debugLog(TAG, this);
    }
}
