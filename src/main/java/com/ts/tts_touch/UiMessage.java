/*
 * A message that carries one action string for the UI, such as one of the constants here naming a
 * list or page to open, or page navigation. The string is fixed at construction and read back
 * through getMsgAction; nothing checks it against the constants.
 */
package com.ts.tts_touch;

public class UiMessage {

    /**** 開啟Music使用 */
    public static final String OPEN_MUSIC = "Open_Music";
    public static final String OPEN_MUSIC_LIST = "MusicList";
    public static final String OPEN_BRIVALOR_MUSIC_LIST = "BRIVALORMusicList";
    public static final String OPEN_NAVI_LIST = "NaviList";
    public static final String OPEN_CONTACT_LIST = "ContactList";

    /**** 開啟Movie使用 */
    public static final String OPEN_MOVIE = "Open_Movie";
    public static final String NAVI_SELECT_FOR_DESTONLY = "NaviSelect_DestOnly";
    public static final String NAVI_SELECT_FOR_FULL = "NaviSelect_Full";
    public static final String PRE_PAGE = "Pre_Page";
    public static final String NEXT_PAGE = "Next_Page";

    /*---------------- Message ----------------*/
    String mMSG_Action;

    public UiMessage(String action){
        mMSG_Action = action;
    };

    /**取ACTION*/
    public String getMsgAction(){
        return mMSG_Action;
    }

}
