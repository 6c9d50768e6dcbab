/*
 * Deserializes album JSON with Gson and keeps only albums whose available_territories list
 * contains "TW". parsingAlbum reads a top-level JSON array, turns each element back into text for
 * getAlbum, and filters the results through isTwTerritory. The getters expose the id, name and
 * artist that Gson filled from the keys given in SerializedName.
 */
package com.tortafen.tool.music.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Album {
    @SerializedName("id")
    private String mAlbumId;

    @SerializedName("name")
    private String mName;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("artist")
    private Artist mArtist;

    /**
     * Filled from the available_territories array; stays null when the key is absent, which
     * isTwTerritory treats as no match.
     */
    @SerializedName("available_territories")
    private String[] mAvailableTerritories;

    /**
     * Input must be a bare array such as [{"id":...},{...}]; if a JSONException occurs partway,
     * the albums added before it are still returned.
     */
    public static ArrayList<Album> parsingAlbum(String jSon) {
        ArrayList<Album> albumArrayList = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(jSon);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Album album = getAlbum(jsonObject.toString());
                if (album.isTwTerritory()) {
                    albumArrayList.add(album);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return albumArrayList;
    }

    /**
     * Exact, case-sensitive match: ["JP","TW"] gives true, while ["tw"] or an empty array gives
     * false; null entries are skipped.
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

    public static Album getAlbum(String jSon) {
        // A new Gson is built on each call; keys in the input that have no matching SerializedName
        // field are ignored.
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jSon, Album.class);
    }

    public String getAlbumName() {
        return mName;
    }

    public String getAlbumId() {
        return mAlbumId;
    }

    public Artist getArtist() {
        return mArtist;
    }
}
