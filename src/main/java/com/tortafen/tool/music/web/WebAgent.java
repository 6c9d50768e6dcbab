/*
 * Builds request paths for the search, artist and album endpoints, each with the territory fixed
 * to "TW". It fetches the responses through WebService and hands the JSON to the model parsers,
 * which filter for "TW" again. An access token is requested once and cached in a static field.
 * Exceptions are printed, not thrown. Fetch failures give a null response string. The search
 * methods that unwrap a wrapper object return null when that unwrapping fails.
 */
package com.tortafen.tool.music.web;

import com.tortafen.tool.music.model.Album;
import com.tortafen.tool.music.model.Artist;
import com.tortafen.tool.music.model.AuthToken;
import com.tortafen.tool.music.model.TopTrack;
import com.tortafen.tool.music.model.Track;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebAgent {

    /**
     * Shared by all callers in the process; it stays null until a token request succeeds, so every
     * call to getBrivalorToken retries until then.
     */
    private static String mToken = null;

    /**
     * Once the token is cached, it is returned with no further request. Any exception is printed
     * and leaves the cache null, including one raised when a null response makes
     * AuthToken.getAuthToken yield null.
     */
    public static String getBrivalorToken() throws NullPointerException {
        if (mToken == null) {
            try {
                String json = WebService.getResponseAuth("grant_type=client_credentials&scope=all", "oauth2/token");
                AuthToken authToken = AuthToken.getAuthToken(json);
                mToken = authToken.getAccessToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mToken;
    }

    /**
     * query is inserted without encoding here; for example, "abc" gives
     * "v1.1/search?q=abc&type=artist&territory=TW".
     */
    public static ArrayList<Artist> searchByArtistName(String name, String query) {
        String customUrl = "v1.1/search?q="
                + query
                + "&type=artist"
                + "&territory=TW";
        String jsonString = getResponse(customUrl, name);
        return Artist.parsingJson(jsonString);
    }

    /**
     * Album search results are wrapped as {"albums":{"data":[...]}}; the inner array is turned
     * back into text for Album.parsingAlbum. Returns null, not an empty list, when that path
     * cannot be read.
     */
    public static ArrayList<Album> searchByAlbumName(String name, String query) {
        String customUrl = "v1.1/search?q="
                + query
                + "&type=album"
                + "&territory=TW";
        String resultJSON = getResponse(customUrl, name);
        JSONArray results = null;
        try {
            JSONObject jsonObject = new JSONObject(resultJSON);
            results = jsonObject.getJSONObject("albums").getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (results == null) {
            return null;
        } else {
            return Album.parsingAlbum(results.toString());
        }
    }

    /**
     * Same flow as the album search, but the array sits under "tracks", and Track.parsingJson
     * filters each track by its album's territories or its own.
     */
    public static ArrayList<Track> searchBySongName(String name, String query) {
        String customUrl = "v1.1/search?q="
                + query
                + "&type=track"
                + "&territory=TW";

        String resultJSON = getResponse(customUrl, name);
        JSONArray results = null;
        try {
            JSONObject jsonObject = new JSONObject(resultJSON);
            results = jsonObject.getJSONObject("tracks").getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (results == null) {
            return null;
        } else {
            return Track.parsingJson(results.toString());
        }
    }

    /**
     * The artist id becomes a path segment, as in "v1.1/artists/123/top-tracks?territory=TW";
     * TopTrack.parsingJson receives the whole body because it unwraps "data" itself.
     */
    public static ArrayList<TopTrack> searchTopTracksByArtistId(String name, String artistId) {
        String customUrl = "v1.1/artists"
                + "/" + artistId
                + "/top-tracks"
                + "?territory=TW";
        String jsonString = getResponse(customUrl, name);
        return TopTrack.parsingJson(jsonString);
    }

    /**
     * Album.parsingAlbum parses the body as a top-level JSON array, so a body of any other shape
     * yields an empty list.
     */
    public static ArrayList<Album> searchByArtistId(String name, String artistId) {
        String customUrl = "v1.1/artists"
                + "/" + artistId
                + "/albums"
                + "?territory=TW";
        String jsonString = getResponse(customUrl, name);
        return Album.parsingAlbum(jsonString);
    }

    /**
     * Here the data array sits at the top level, {"data":[...]}, with no "tracks" wrapper as in
     * the song search.
     */
    public static ArrayList<Track> searchByAlbumId(String name, String albumId) {
        String customUrl = "v1.1/albums"
                + "/" + albumId
                + "/tracks"
                + "?territory=TW";

        String resultJSON = getResponse(customUrl, name);
        JSONArray results = null;
        try {
            JSONObject jsonObject = new JSONObject(resultJSON);
            results = jsonObject.getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (results == null) {
            return null;
        } else {
            return Track.parsingJson(results.toString());
        }
    }

    /**
     * name is forwarded to WebService.getResponse unchanged; any exception is printed, and null is
     * returned.
     */
    private static String getResponse(String urlString, String name) {
        String jsonString = null;

        try {
            jsonString = WebService.getResponse(urlString, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

}
