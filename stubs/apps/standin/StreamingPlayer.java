/*
 * Stand-in for the music-streaming app's playback service (com.skysoft.brivalor.android,
 * BRIVALORService): play, pause, shuffle, the login status, the tracks it was told to play and the
 * user's playlists.
 */
package standin;

import com.brivalor.IKKBOXPlaybackService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StreamingPlayer extends IKKBOXPlaybackService.Stub {
    /** 0 is logged out. */
    public int loginStatus;
    public boolean isPlaying;
    public boolean isShuffle;
    public final List<String> playingTracks = new ArrayList<>();
    public final Map<String, String> playlists = new LinkedHashMap<>();

    @Override
    public void setShuffleMode(boolean isShuffle) {
        this.isShuffle = isShuffle;
    }

    @Override
    public void play() {
        isPlaying = true;
    }

    @Override
    public void pause() {
        isPlaying = false;
    }

    @Override
    public int checkLoginStatus() {
        return loginStatus;
    }

    @Override
    public void playTracks(List<String> trackIds) {
        playingTracks.clear();
        playingTracks.addAll(trackIds);
        isPlaying = true;
    }

    @Override
    public Map getClientPlaylists() {
        return playlists;
    }
}
