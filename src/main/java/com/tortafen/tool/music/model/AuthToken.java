/*
 * Maps the access_token, token_type and expires_in keys of a token response onto public fields
 * with Gson; callers read back only the access token string.
 */
package com.tortafen.tool.music.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class AuthToken {

    @SerializedName("access_token")
    public String mAccessToken;

    @SerializedName("token_type")
    public String mTokenType;

    @SerializedName("expires_in")
    public long mExpiresIn;

    public static AuthToken getAuthToken(String jSon) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jSon, AuthToken.class);
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
