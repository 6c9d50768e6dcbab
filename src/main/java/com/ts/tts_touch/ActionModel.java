/*
 * Integer codes that classify an action by domain: DEFAULT is -1 for unset, 0 to 8 name the
 * domains from NAVI through WAKEUP, and NORESULT (9) marks input that matched none of them.
 */
package com.ts.tts_touch;

public class ActionModel {

    public static final int DEFAULT = -1;
    /*
     * 0: nav 1: music 2: phone 3: vrCmd 4: media 5: radio 6: common 7: velvera
     * 8: wakeup 9: 無法對應
     */
    public static final int NAVI = 0;
    public static final int MUSIC = 1;
    public static final int PHONE = 2;
    public static final int VRCMD = 3;
    public static final int MEDIA = 4;
    public static final int RADIO = 5;
    public static final int COMMON = 6;
    public static final int VELVERA = 7;
    public static final int WAKEUP = 8;
    public static final int NORESULT = 9;

}
