/*
 * Holds the result of a local keyword match: the action type, the keyword that matched and the
 * leftover text as its target. The fields are private and have no setters. The int constants name
 * every action type. The parser uses the registered types as keys of its keyword map and compares
 * several of them directly in filterSpecialType, so each value must stay distinct, or a later map
 * entry would replace an earlier one. Values are grouped by category in numeric bands, and some
 * constants, such as the cloud and not-found codes, have no keyword list in the parser.
 */
package com.tortafen.api.voice;

public class LocalAsrVoiceAction {

    public static final int ACTION_MUSIC_PLAY_RANDOMIZE = 0;
    public static final int ACTION_MUSIC_NEXT = 1;
    public static final int ACTION_MUSIC_PREV = 2;
    public static final int ACTION_MUSIC_REPLAY = 3;
    public static final int ACTION_MUSIC_PAUSE = 4;
    public static final int ACTION_MUSIC_PLAY = 5;
    public static final int ACTION_MUSIC_LIST_SELECT = 9;
    /**
     * Not registered in LocalAsrResultParser's keyword map, unlike the other music types.
     */
    public static final int ACTION_MUSIC_LISTEN = 8;

    public static final int ACTION_PHONE_ACCEPT = 52;
    public static final int ACTION_PHONE_REJECT = 53;
    public static final int ACTION_PHONE_CHECK_CONTACT = 54;
    public static final int ACTION_PHONE_CALL_PERSON = 50;
    public static final int ACTION_PHONE_CALL_NUMBER = 51;
    public static final int ACTION_PHONE_CALL_AGAIN = 55;

    public static final int ACTION_MEDIA_VOL_UP = 70;
    public static final int ACTION_MEDIA_VOL_DOWN = 71;
    public static final int ACTION_MEDIA_VOL_MUTE = 72;
    public static final int ACTION_MEDIA_VOL_CANCEL_MUTE = 73;
    public static final int ACTION_MEDIA_PLAY_MOVIE = 74;

    public static final int ACTION_FM_SEEK_NEXT = 80;
    public static final int ACTION_FM_SEEK_PREV = 81;
    public static final int ACTION_FM_CHANNEL_NEXT = 82;
    public static final int ACTION_FM_CHANNEL_PREV = 84;
    /**
     * FM and AM channel numbers are among the six types whose keywords may contain a "<>"
     * placeholder that the parser strips before matching.
     */
    public static final int ACTION_FM_TO_CHANNEL_NUMBER = 86;
    public static final int ACTION_AM_TO_CHANNEL_NUMBER = 87;
    public static final int ACTION_FM_TO_STATION_NAME = 85;

    public static final int ACTION_COMMON_OPEN = 100;
    public static final int ACTION_COMMON_CLOSE = 101;

    public static final int ACTION_VR_CLOSE = 120;
    public static final int ACTION_VR_SELECT = 121;
    public static final int ACTION_VR_CONFIRM = 122;
    public static final int ACTION_VR_CANCEL = 123;
    public static final int ACTION_VR_RESET = 124;
    public static final int ACTION_VR_SORRY = 125;
    public static final int ACTION_VR_JOKE = 126;
    public static final int ACTION_VR_CHOOSE_YES = 127;
    public static final int ACTION_VR_CHOOSE_NO = 128;
    public static final int ACTION_VR_PRE_PAGE = 129;
    public static final int ACTION_VR_NEXT_PAGE = 130;
    public static final int ACTION_VR_BACK_TO_HOME = 131;
    public static final int ACTION_VR_BACK_TO_NAVI = 132;

    public static final int ACTION_NAVI_PRE = 150;
    public static final int ACTION_NAVI_NEXT = 151;
    public static final int ACTION_NAVI_GO = 152;
    public static final int ACTION_NAVI_REPLACE = 153;
    public static final int ACTION_NAVI_MID = 154;
    public static final int ACTION_NAVI_EXTEND = 155;
    public static final int ACTION_NAVI_HOME = 156;
    public static final int ACTION_NAVI_COMPANY = 157;
    /**
     * Like the cloud and local status codes below, this type has no keyword list in
     * LocalAsrResultParser; new navi constants must avoid both 158 and 159, which sit inside the
     * navi band.
     */
    public static final int ACTION_NAVI_ALREADY_EXIST = 159;
    public static final int ACTION_NAVI_CANCEL = 160;
    public static final int ACTION_NAVI_MAP_MODE = 161;
    public static final int ACTION_NAVI_MAP_ZOOM_IN = 162;
    public static final int ACTION_NAVI_MAP_ZOOM_OUT = 163;

    public static final int ACTION_VELVERA_OPEN_CMD = 170;
    public static final int ACTION_VELVERA_TMC_CMD = 171;

    /**
     * The wakeup types sit far above the other bands; the set-threshold type is another
     * placeholder-stripping type.
     */
    public static final int ACTION_WAKEUP_SET_THRESHOLD = 996;
    public static final int ACTION_WAKEUP_GET_THRESHOLD = 997;
    public static final int ACTION_WAKEUP_SET_NAME = 998;
    public static final int ACTION_WAKEUP_GET_NAME = 999;

    public static final int ACTION_CLOUD_VR_NAVI_LIST = 158;
    public static final int ACTION_CLOUD_VR_NO_RESULT = 180;
    public static final int ACTION_CLOUD_VR_SEARCH_NO_RESULT = 181;
    public static final int ACTION_CLOUD_VR_SEARCH_HOME_NO_RESULT = 182;
    public static final int ACTION_CLOUD_VR_SEARCH_COMPANY_NO_RESULT = 183;
    public static final int ACTION_CLOUD_VR_CAN_NOT_ANALYSIS = 184;

    public static final int ACTION_LOCAL_MUSIC_NOT_FOUND = 185;
    public static final int ACTION_LOCAL_CHANNEL_NOT_FOUND = 186;
    public static final int ACTION_LOCAL_PHONE_CAN_NOT_READ = 187;
    public static final int ACTION_BRIVALOR_MUSIC_NOT_FOUND = 188;
    public static final int ACTION_NAVI_MAP_NOT_FOUND = 189;
    public static final int ACTION_CLOUD_VR_CONNECTED_ERROR = 190;

    public static final int ACTION_YOUTUBE_SEARCH = 201;
    //處理辨識成功字句
    private int mType;
    private String mActionCommandText;//指令名稱
    private String mTargetCommandText;//例如：打給王大明 <= 王大明就是目標文字
    /**
     * kwCommand is the keyword after the parser's filtering, not the raw list entry, so
     * placeholders and stripped counter words are already gone.
     */
    public LocalAsrVoiceAction(String result, String kwCommand,
                               String targetName, int type) {
        mActionCommandText = kwCommand;
        // The target is empty when the sentence consisted only of the keyword.
        mTargetCommandText = targetName;
        mType = type;
    }

    /**
     * Returns one of the ACTION_ constants above, the same value the parser used as its map key.
     */
    public int getAction() {
        return mType;
    }

    public String getCommandTarget() {
        return mTargetCommandText;
    }

    public String getCommandActionName() {
        return mActionCommandText;
    }

}
