/*
 * Picks one search by priority. A song that was said wins, searched with the singer in front when
 * one is given. Otherwise a singer's first match gives its top tracks, and otherwise an album's
 * first match gives its tracks. The playlist is not used. Any path that finds nothing ends in
 * BrivalorWebAgentException, so callers get either a non-empty list or the exception.
 */
package com.tortafen.tool.music;

import com.tortafen.tool.music.model.Album;
import com.tortafen.tool.music.model.Artist;
import com.tortafen.tool.music.model.TopTrack;
import com.tortafen.tool.music.model.Track;
import com.tortafen.tool.music.web.WebAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Finds the tracks that a music request names on the streaming web API: a song (with its singer
 * when said), else the singer's top tracks, else an album's tracks.
 */
public class BrivalorWebAgent {

    public static ArrayList<Track> getTracks(String token, String singer, String album, String song,
                                             String playList) throws BrivalorWebAgentException {
        ArrayList<Track> tracks = null;
        if (isSaid(song)) {
            // Singer "A" and song "B" become the query "A B", which is URL-encoded as "A+B".
            tracks = WebAgent.searchBySongName(token, encode(isSaid(singer) ? singer + " " + song : song));
        } else if (isSaid(singer)) {
            ArrayList<Artist> artists = WebAgent.searchByArtistName(token, encode(singer));
            if (!artists.isEmpty()) {
                // Only the first artist match is used.
                tracks = TopTrack.toTracks(WebAgent.searchTopTracksByArtistId(token, artists.get(0).getArtistId()));
            }
        } else if (isSaid(album)) {
            ArrayList<Album> albums = WebAgent.searchByAlbumName(token, encode(album));
            if (albums != null && !albums.isEmpty()) {
                tracks = WebAgent.searchByAlbumId(token, albums.get(0).getAlbumId());
            }
        }
        if (tracks == null || tracks.isEmpty()) {
            throw new BrivalorWebAgentException("No track found: " + singer + " " + album + " " + song);
        }
        return tracks;
    }

    private static boolean isSaid(String value) {
        // Null, empty and whitespace-only values all count as not said.
        return value != null && !value.trim().isEmpty();
    }

    private static String encode(String query) throws BrivalorWebAgentException {
        try {
            return URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new BrivalorWebAgentException(e.getMessage());
        }
    }
}
