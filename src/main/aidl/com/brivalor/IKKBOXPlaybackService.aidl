package com.brivalor;

interface IKKBOXPlaybackService {
    void setShuffleMode(boolean isShuffle);
    void play();
    void pause();
    int checkLoginStatus();
    void playTracks(in List<String> trackIds);
    Map getClientPlaylists();
}
