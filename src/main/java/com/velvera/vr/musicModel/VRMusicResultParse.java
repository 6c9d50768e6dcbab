/*
 * Parses a JSON array of song objects into MusicInfo items at construction; getMusicInfoList then
 * returns them.
 */
package com.velvera.vr.musicModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VRMusicResultParse {

    public ArrayList<MusicInfo> mMusicInfoList;

    public VRMusicResultParse(String jsonRetStr) {
        try {
            // For a null or empty string nothing is parsed and mMusicInfoList stays null. It also
            // stays null when the text is not a JSON array.
            if (checkStringNotEmpty(jsonRetStr)) {
                JSONArray jsonRoot = new JSONArray(jsonRetStr);
                parsingData(jsonRoot);
            }
        } catch (JSONException | NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    public void parsingData(JSONArray jsonRoot) {
        // The list is recreated on each call, so calling parsingData again replaces earlier
        // results.
        mMusicInfoList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonRoot.length(); i++) {
                JSONObject objTmp = jsonRoot.getJSONObject(i);
                // Every object needs all six keys. A missing one throws JSONException, which ends
                // the loop and keeps only the songs read before it.
                String mId = objTmp.getString("id");
                String mDuration = objTmp.getString("duration");
                String mTitle = objTmp.getString("title");
                String mArtist = objTmp.getString("artist");
                String mSize = objTmp.getString("size");
                String mCloudUrl = objTmp.getString("cloudUrl");

                MusicInfo musicInfo = new MusicInfo(mId,mDuration,mTitle,mArtist,mSize,mCloudUrl);
                mMusicInfoList.add(musicInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static boolean checkStringNotEmpty(String str) {
        return (str != null && str.length() > 0);
    }


    public ArrayList<MusicInfo> getMusicInfoList(){
        return mMusicInfoList;
    }

}
