/*
 * Parses a top-tracks response whose entries sit under a "data" key, and keeps the entries whose
 * available_territories list contains "TW". Each entry is turned back into text and deserialized
 * by Gson into name, id and territories. toTracks then turns the kept entries into Track objects
 * that carry only a name and an id.
 */
package com.tortafen.tool.music.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopTrack {
    @SerializedName("name")
    String mName;


    @SerializedName("id")
    String mTrackId;

    @SerializedName("available_territories")
    private String[] mAvailableTerritories;

    /**
     * Input must be an object such as {"data":[...]}, unlike Album.parsingAlbum, which takes a
     * bare array; a missing "data" key throws a JSONException, which is caught here, so the list
     * comes back empty.
     */
    public static ArrayList<TopTrack> parsingJson(String jSon) {
        ArrayList<TopTrack> trackArrayList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(jSon);
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                TopTrack track = getTrack(object.toString());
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
     * Same exact "TW" match as in Album: an absent or empty territory array gives false, and null
     * entries are skipped.
     */
    public boolean isTwTerritory() {
        if (mAvailableTerritories != null && mAvailableTerritories.length != 0) {
            for (String territory : mAvailableTerritories) {
                if (territory != null && territory.equals("TW")) {
                    return true;
                }
            }
        }

        return false;
    }

    public static TopTrack getTrack(String jSon) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jSon, TopTrack.class);
    }

    public String getTrackId() {
        return mTrackId;
    }

    public String getTrackName() {
        return mName;
    }

    /**
     * Only the name and id are copied, in input order; the album, track number and territories
     * stay unset, so isTwTerritory on these Track objects returns false. An empty input gives an
     * empty list.
     */
    public static ArrayList<Track> toTracks(ArrayList<TopTrack> topTracks) {
        ArrayList<Track> tracks = new ArrayList<Track>();
        Track track;
        for (int i = 0; i < topTracks.size(); i++) {
            track = new Track();
            track.setName(topTracks.get(i).getTrackName());
            track.setTrackId(topTracks.get(i).getTrackId());
            tracks.add(track);
        }
        return tracks;
    }
}
