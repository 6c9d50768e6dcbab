/*
 * Holds global integer codes for which list or page the voice session is currently on, shared
 * through one static field. Any code can set the situation and later read it to decide how to
 * interpret the next command.
 */
package com.velvera.vr;

public class VrSituation {
    public static final int DEFAULT = 0;
    public static final int OPEN_RADIO_PAGE = 1;
    public static final int OPEN_MOVIE_PAGE = 2;
    public static final int OPEN_MUSIC_PAGE = 3;
    public static final int OPEN_VELVERA_PAGE = 4;

    public static final int NAVI_LIST_PAGE = 5;
    public static final int NAVI_LIST_PAGE_ONLY_DEST = 6;
    public static final int NAVI_LIST_PAGE_FULL = 7;

    public static final int CONTACT_LIST_PAGE = 8;
    public static final int CONTACT_PREPARED_TO_CALL = 9;
    public static final int CONTACT_CALL_IN = 10;
    public static final int CONTACT_PHONE_CALLING = 11;

    public static final int LOCAL_MUSIC_LIST = 12;
    public static final int BRIVALOR_LIST_PAGE = 13;

    /**
     * Static and package-visible, so it is shared by every caller in the process; it starts at 0,
     * which equals DEFAULT, until setSituation is first called.
     */
    static int mVrSituation;

    /**
     * E.g., 當導航進行狀態是在listPage;
     */
    public static void setSituation(int situation) {
        mVrSituation = situation;
    }

    public static int getSituation() {
        return mVrSituation;
    }
}
