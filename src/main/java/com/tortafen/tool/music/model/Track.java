/*
 * Gson model of a track that may embed its album. parsingJson takes a bare JSON array,
 * deserializes each element and keeps the tracks available in "TW", checking the album's
 * territories first and then the track's own list. Tracks can also be built by hand through the
 * no-arg constructor and setters, as TopTrack.toTracks does.
 */
package com.tortafen.tool.music.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Track {

    @SerializedName("name")
    String mName;

    @SerializedName("id")
    String mTrackId;

    @SerializedName("track_number")
    int mTrackNumber;

    /**
     * Nested album object deserialized as a full Album, including its own territory list, which
     * isTwTerritory consults first.
     */
    @SerializedName("album")
    Album mAlbum;

    @SerializedName("available_territories")
    private String[] mAvailableTerritories;

    /**
     * A JSONException partway through the array returns the tracks gathered before it.
     */
    public static ArrayList<Track> parsingJson(String jSon) {
        ArrayList<Track> trackArrayList = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(jSon);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Track track = getTrack(jsonObject.toString());
                if (track.isTwTerritory()) {
                    trackArrayList.add(track);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return trackArrayList;
    }

    /**
     * The album takes precedence: an album listing ["TW"] with a track listing ["JP"] gives true.
     * The track's own list is checked only when the album is absent or lacks "TW".
     */
    public boolean isTwTerritory() {
        if (mAlbum != null && mAlbum.isTwTerritory()) {
            return true;
        } else {
            if (mAvailableTerritories != null && mAvailableTerritories.length != 0) {
                for (String territory : mAvailableTerritories) {
                    if (territory != null && territory.equals("TW")) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public static Track getTrack(String jSon) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jSon, Track.class);
    }

    /**
     * Used by TopTrack.toTracks to build tracks field by field through the setters.
     */
    public Track() {

    }

    public void setTrackId(String trackId) {
        mTrackId = trackId;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getTrackId() {
        return mTrackId;
    }

    public String getTrackName() {
        return mName;
    }

    public Album getAlbum() {
        return mAlbum;
    }
}
