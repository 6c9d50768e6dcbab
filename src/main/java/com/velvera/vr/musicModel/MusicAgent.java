/*
 * Holds, in static fields, the music list that choices are made from and the track last started.
 * The list comes either from MusicAction.getMusicList or from a file scan in getSearchMusicStatus.
 * The first path also stores a set of filtered titles through SettingsManager. executePlayMusic
 * and isSelectedPositionExist index into that same list, and MusicListViewAdapter reads it through
 * getMusicInfoList, so the list must be set before an index is played.
 */
package com.velvera.vr.musicModel;

import android.content.Context;

import com.velvera.SettingsManager;
import com.velvera.Utility;
import com.velvera.vr.action.MusicAction;
import com.velvera.vr.agent.MybaseAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class MusicAgent extends MybaseAgent {
    static MusicInfo mPlayingMusicInfo;
    static ArrayList<MusicInfo> mMusicInfoList;

    public static void setPlayingMusicInfo(MusicInfo info){
        MusicAgent.mPlayingMusicInfo = info;
    }

    public static MusicInfo getPlayingMusicInfo(){
        return MusicAgent.mPlayingMusicInfo;
    }

    /**
     * Each title is passed through Utility.getMusicTitleFilter, and only those for which
     * Utility.isExistEnglish is false go into the saved set. A null or empty list saves null
     * instead of an empty set.
     */
    public static void setLocalMusicInfoList(Context context, String orderedBy) {
        mMusicInfoList = new ArrayList<>();
        ArrayList<MusicInfo> musicsList = MusicAction.getMusicList(context, orderedBy);
        mMusicInfoList = musicsList;

        if(mMusicInfoList != null && mMusicInfoList.size() > 0) {
            final HashSet<String> stringHashSet = new HashSet<>();
            for (int i = 0; i<mMusicInfoList.size(); i++){
                String title = Utility.getMusicTitleFilter(mMusicInfoList.get(i).mTitle);
                final boolean existEnglish = Utility.isExistEnglish(title);
                if(!existEnglish) {
                    stringHashSet.add(title);
                }
            }

            SettingsManager.setMusicListTitle(context, stringHashSet);
        } else {
            SettingsManager.setMusicListTitle(context, null);
        }

    }

    public static void setLocalMusicInfoListbyScanLocalPath(ArrayList<MusicInfo> pathScanMusicInfoList) {
        mMusicInfoList = pathScanMusicInfoList;
    }

    /**
     * If the list is null or which is out of range, the exception is printed and the playing track
     * is left as it was. The track is recorded only after playMusic returns.
     */
    public static void executePlayMusic(Context context, int which) {
        try {
            MusicAction.playMusic(context, mMusicInfoList.get(which));
            setPlayingMusicInfo(mMusicInfoList.get(which));
        } catch (IndexOutOfBoundsException | NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    public static boolean isSelectedPositionExist(int which) {
        if(mMusicInfoList != null && which < mMusicInfoList.size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns 0 when no file matches, 1 after playing the single match, and 2 when several match
     * and the caller must ask which one. For example, searching "rain" with rain.mp3 and rain2.mp3
     * on storage returns 2 and leaves both in the list for executePlayMusic. With no match the
     * list is not touched.
     */
    public static int getSearchMusicStatus(Context context,String playSong) {
        ArrayList<MusicInfo> pathInfoList = new ArrayList<>();

        LocalMusicHelper localMusicHelper = new LocalMusicHelper();
        ArrayList<HashMap<String, String>> playList = localMusicHelper.getPlayList(playSong);
        if (playList != null && !playList.isEmpty()) {
            for (HashMap<String, String> stringStringHashMap : playList) {
                // The literal key equals LocalMusicHelper.SONG_TITLE_TAG.
                String musicTitle = stringStringHashMap.get("songTitle");
                MusicInfo musicInfo = new MusicInfo(musicTitle);
                pathInfoList.add(musicInfo);
            }
            MusicAgent.setLocalMusicInfoListbyScanLocalPath(pathInfoList);

            if (pathInfoList.size() < 1) {
                return 0;
            } else if (pathInfoList.size() == 1) {
                MusicAction.playMusic(context, pathInfoList.get(0));
                setPlayingMusicInfo(pathInfoList.get(0));
                return 1;
            } else {
                return 2;
            }

        } else {
            return 0;
        }
    }


    public static ArrayList<MusicInfo> getMusicInfoList(){
        return MusicAgent.mMusicInfoList;
    }
}
