package com.tortafen.tool.music.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An artist of the streaming web API.
 */
public class Artist {
    @SerializedName("id")
    private String mArtistId;

    @SerializedName("name")
    private String mName;

    /**
     * Reads the artists of a whole search response ("artists" then "data"). A null or malformed
     * response gives an empty list.
     */
    public static ArrayList<Artist> parsingJson(String jSon) {
        ArrayList<Artist> artistArrayList = new ArrayList<>();
        if (jSon == null) {
            return artistArrayList;
        }
        try {
            JSONArray jsonArray = new JSONObject(jSon).getJSONObject("artists").getJSONArray("data");
            Gson gson = new GsonBuilder().create();
            for (int i = 0; i < jsonArray.length(); i++) {
                artistArrayList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), Artist.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return artistArrayList;
    }

    public String getArtistId() {
        return mArtistId;
    }

    public String getArtistName() {
        return mName;
    }
}
