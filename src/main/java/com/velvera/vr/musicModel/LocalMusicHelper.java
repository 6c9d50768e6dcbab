/*
 * Walks two fixed storage roots recursively and collects each regular file whose name ends in
 * ".mp3" and contains the requested text. Each match becomes a single-entry map keyed by
 * SONG_TITLE_TAG. getPlayList drives the scan: catchSdCardMusic handles a root and hands
 * subdirectories to scanDirectory, which recurses, while addSongToList applies the name filter.
 * Matches accumulate in mSongList across calls on the same instance, so each new search should use
 * a new instance, as MusicAgent does.
 */
package com.velvera.vr.musicModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class LocalMusicHelper {
    final String INNER_SDCARD_PATH = "/storage/emulated/0/";
    final String EXTRA_SDCARD_PATH = "/storage/udisk1/";
    public static final String SONG_TITLE_TAG = "songTitle";
    private final ArrayList<HashMap<String,String>> mSongList = new ArrayList<>();

    /**
     * Internal storage is scanned before the external root, so its matches come first in the
     * returned list.
     */
    public ArrayList<HashMap<String,String>> getPlayList(String song) {
        // check for mp3 files
        // internal memory
        catchSdCardMusic(INNER_SDCARD_PATH,song);
        // external memory
        catchSdCardMusic(EXTRA_SDCARD_PATH,song);
        return mSongList;
    }

    private void catchSdCardMusic(String insideSdcard, String song) {
        if(insideSdcard == null) {
            return;
        }
        File home = new File(insideSdcard);
        // listFiles yields null when the path is missing or unreadable, so an absent external
        // drive adds nothing.
        File[] listFiles = home.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File file : listFiles) {
                if (file.isDirectory()) {
                    scanDirectory(file,song);
                } else {
                    addSongToList(file,song);
                }
            }
        }
    }

    private void scanDirectory(File directory, String song) {
        if (directory == null)
            return;
        File[] listFiles = directory.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File file : listFiles) {
                if (file.isDirectory()) {
                    scanDirectory(file,song);
                } else {
                    addSongToList(file,song);
                }
            }
        }
    }

    private void addSongToList(File song,String playSong) {
        // Both checks are case-sensitive: "Song.MP3" is skipped, and "mysong.mp3" matches a search
        // for "song".
        if (song.getName().endsWith(".mp3")) {
            if (song.getName().contains(playSong)) {
                HashMap<String, String> songMap = new HashMap<>();
                songMap.put(SONG_TITLE_TAG, song.getName());
                mSongList.add(songMap);
            }
        }
    }
}
