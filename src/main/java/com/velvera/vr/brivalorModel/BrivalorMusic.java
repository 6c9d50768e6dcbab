package com.velvera.vr.brivalorModel;

public class BrivalorMusic {
    String mMusicId;
    String mMusicName;

    /**
     * Takes the name before the id, the reverse of the field order. BrivalorAgent.getMusicInfo passes
     * (name, id).
     */
    public BrivalorMusic(String name, String id){
        mMusicName = name;
        mMusicId = id;
    }

    public String getMusicId(){
        return mMusicId;
    }

    public String getMusicName(){
        return mMusicName;
    }
}
