/*
 * Turns one MusicInfo into a JSON array holding a single song object via Gson, once, in the
 * constructor. getVRActionPostResult returns that cached string.
 */
package com.velvera.vr.musicModel;

import com.google.gson.Gson;
import com.ts.Songs;

import java.util.ArrayList;
import java.util.List;

public class VRMusicActionPost {
    String mJsonStrResult;


    public VRMusicActionPost(MusicInfo musicInfo) {
        mJsonStrResult = getJsonResult(musicInfo);
    }


    public String getJsonResult(MusicInfo musicInfo) {
        // 創建對象
        Songs mSongs = new Songs();

        // 創建SongsEntity的一個集合，準備在集合中儲存字段
        List<Songs.SongsEntity> mSongsEntity = new ArrayList<>();

        // 將集合放進Songs
        mSongs.setSongs(mSongsEntity);

        // 創建SongsEntity對象
        Songs.SongsEntity stu = new Songs.SongsEntity();



        stu.setArtist(musicInfo.mArtist);
        stu.setTitle(musicInfo.mTitle);
        stu.setId(musicInfo.mId);
        // Integer.valueOf throws NumberFormatException when duration or size is null or not a
        // plain integer, so both fields must hold digits such as "0".
        stu.setDuration(Integer.valueOf(musicInfo.mDuration));
        stu.setCloudUrl(musicInfo.mCloudUrl);
        stu.setSize(Integer.valueOf(musicInfo.mSize));

        // 放進集合中
        mSongsEntity.add(stu);

        // 實例化谷歌的Gson類
        Gson gson = new Gson();

        // 將集合轉為json字符串
        String jsonresult = gson.toJson(mSongsEntity);

        return  jsonresult;
    }

    public String getVRActionPostResult() {
        return  mJsonStrResult;
    }


}
