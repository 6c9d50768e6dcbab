/*
 * Plain track record. Duration and size default to "0" so that a title-only instance, as built by
 * the file scan, still parses as integers in VRMusicActionPost.
 */
package com.velvera.vr.musicModel;

public class MusicInfo {
    public String mId;
    public String mDuration = "0";
    public String mTitle;
    public String mArtist;
    public String mSize = "0";
    public String mCloudUrl;

    public MusicInfo(String title) {
        this.mTitle = title;
    }

    public MusicInfo(String id, String duration, String title, String artist, String size, String cloudUrl) {
        this.mId = id;
        this.mDuration = duration;
        this.mTitle = title;
        this.mArtist = artist;
        this.mSize = size;
        this.mCloudUrl = cloudUrl;
    }
}
