/*
 * Turns a JSON voice-command configuration into fixed lists of spoken phrases, one String array
 * per command, and exposes each list through a getter. The constructor parses the text once, reads
 * the top-level "command" object, and fills every field through getCommandByJsonKey. That method
 * reads the entry's "data" array and hands it to jsonArray2StringArray, which copies its elements
 * into a String array. Nothing changes the fields after construction, so an instance is read-only
 * in use and its getters can be called in any order.
 */
package com.tortafen.api.voice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceCommandManager {
    /**
     * Each array holds the phrases for one command, taken from the "data" array under the matching
     * JSON key. All of these fields stay null when the constructor is given a null string.
     */
    String[] mMusicRandomize;
    String[] mMusicNext;
    String[] mMusicPrev;
    String[] mMusicReplay;
    String[] mMusicPause;
    String[] mMusicPlay;
    String[] mMusicListSelect;

    String[] mPhoneAccept;
    String[] mPhoneReject;
    String[] mPhoneCheckContact;
    String[] mPhoneCallPerson;
    String[] mPhoneCallNumber;
    String[] mPhoneCallAgain;

    String[] mMediaVolUp;
    String[] mMediaVolDown;
    String[] mMediaVolMute;
    String[] mMediaVolCancelMute;
    String[] mMediaPlayMovie;

    String[] mFmSeekNext;
    String[] mFmSeekPrev;
    String[] mFmChannelNext;
    String[] mFmChannelPrev;
    String[] mFmToStationName;
    String[] mFmToChannelNumber;
    String[] mAmToChannelNumber;

    String[] mCommonOpen;
    String[] mCommonClose;

    String[] mVRClose;
    String[] mVRSelect;
    String[] mVRConfirm;
    String[] mVRCancel;
    String[] mVRReset;
    String[] mVRSorry;
    String[] mVRJoke;
    String[] mVRChooseYes;
    String[] mVRChooseNo;
    String[] mVRPrePage;
    String[] mVRNextPage;
    String[] mVRBackToHome;
    String[] mVRBackToNavi;

    String[] mNaviPre;
    String[] mNaviNext;
    String[] mNaviGo;
    String[] mNaviReplace;
    String[] mNaviMid;
    String[] mNaviExtend;
    String[] mNaviHome;
    String[] mNaviCompany;
    String[] mNaviCancel;
    String[] mNaviMapMode;
    String[] mNaviMapZoomIn;
    String[] mNaviMapZoomOut;

    String[] mVelveRaOpenCmd;
    String[] mVelveRaTmcCmd;

    String[] mWakeupSetThresHold;
    String[] mWakeupGetThresHold;
    String[] mWakeupSetName;
    String[] mWakeupGetName;

    /**
     * Either every field is filled or construction fails. A missing key, a value that is not an
     * object, or a missing "data" array throws at that call and leaves the constructor through the
     * catch below, so no half-filled instance reaches the caller.
     */
    public VoiceCommandManager(String jsonString) throws JSONException {
        // A null input is not an error here. The object is still built, but every field and every
        // getter result stays null, so callers must check for null before using a list.
        if (jsonString == null) return;

        try {
            // The input must be a JSON object with a "command" object at the top level. For
            // example, {"command": {"voice_music_next": {"data": ["next song", "skip"]}, ...}}
            // gives mMusicNext the array {"next song", "skip"}. Text that is not valid JSON, or
            // that has no "command" object, throws here.
            JSONObject jo = new JSONObject(jsonString).getJSONObject("command");

            if (jo == null) return;

            // Each assignment reads a key that must exist under "command". Because the keys are
            // read one after another, the first one that fails stops the rest, and the whole
            // constructor throws.
            mMusicRandomize     =   getCommandByJsonKey(jo, "voice_music_randomize");
            mMusicNext          =   getCommandByJsonKey(jo, "voice_music_next");
            mMusicPrev          =   getCommandByJsonKey(jo, "voice_music_prev");
            mMusicReplay        =   getCommandByJsonKey(jo, "voice_music_replay");
            mMusicPause         =   getCommandByJsonKey(jo, "voice_music_pause");
            mMusicPlay          =   getCommandByJsonKey(jo, "voice_music_play");
            mMusicListSelect    =   getCommandByJsonKey(jo, "voice_music_list_select");

            mPhoneAccept        =   getCommandByJsonKey(jo, "voice_phone_accept");
            mPhoneReject        =   getCommandByJsonKey(jo, "voice_phone_reject");
            mPhoneCheckContact  =   getCommandByJsonKey(jo, "voice_phone_check_contact");
            mPhoneCallPerson    =   getCommandByJsonKey(jo, "voice_phone_call_person");
            mPhoneCallNumber    =   getCommandByJsonKey(jo, "voice_phone_call_number");
            mPhoneCallAgain     =   getCommandByJsonKey(jo, "voice_phone_call_again");

            mMediaVolUp         =   getCommandByJsonKey(jo, "voice_media_vol_up");
            mMediaVolDown       =   getCommandByJsonKey(jo, "voice_media_vol_down");
            mMediaVolMute       =   getCommandByJsonKey(jo, "voice_media_mute");
            mMediaVolCancelMute =   getCommandByJsonKey(jo, "voice_media_cancel_mute");
            mMediaPlayMovie     =   getCommandByJsonKey(jo, "voice_media_play_movie");

            mFmSeekNext         =   getCommandByJsonKey(jo, "voice_fm_seek_next");
            mFmSeekPrev         =   getCommandByJsonKey(jo, "voice_fm_seek_prev");
            mFmChannelNext      =   getCommandByJsonKey(jo, "voice_fm_channel_next");
            mFmChannelPrev      =   getCommandByJsonKey(jo, "voice_fm_channel_prev");
            mFmToStationName    =   getCommandByJsonKey(jo, "voice_fm_to_station_name");
            mFmToChannelNumber  =   getCommandByJsonKey(jo, "voice_fm_to_channel_number");
            mAmToChannelNumber  =   getCommandByJsonKey(jo, "voice_am_to_channel_number");

            mCommonOpen         =   getCommandByJsonKey(jo, "voice_common_open");
            mCommonClose        =   getCommandByJsonKey(jo, "voice_common_close");

            mVRClose            =   getCommandByJsonKey(jo, "voice_vr_close");
            mVRSelect           =   getCommandByJsonKey(jo, "voice_vr_select");
            mVRConfirm          =   getCommandByJsonKey(jo, "voice_vr_confirm");
            mVRCancel           =   getCommandByJsonKey(jo, "voice_vr_cancel");
            mVRReset            =   getCommandByJsonKey(jo, "voice_vr_reset");
            mVRSorry            =   getCommandByJsonKey(jo, "voice_vr_sorry");
            mVRJoke             =   getCommandByJsonKey(jo, "voice_vr_joke");
            mVRChooseYes        =   getCommandByJsonKey(jo, "voice_vr_choose_yes");
            mVRChooseNo         =   getCommandByJsonKey(jo, "voice_vr_choose_no");
            mVRPrePage          =   getCommandByJsonKey(jo, "voice_vr_pre_page");
            mVRNextPage         =   getCommandByJsonKey(jo, "voice_vr_next_page");
            mVRBackToHome       =   getCommandByJsonKey(jo, "voice_vr_back_to_home");
            mVRBackToNavi       =   getCommandByJsonKey(jo, "voice_vr_back_to_navi");

            mNaviPre            =   getCommandByJsonKey(jo, "voice_navi_pre");
            mNaviNext           =   getCommandByJsonKey(jo, "voice_navi_next");
            mNaviGo             =   getCommandByJsonKey(jo, "voice_navi_go");
            mNaviReplace        =   getCommandByJsonKey(jo, "voice_navi_replace");
            mNaviMid            =   getCommandByJsonKey(jo, "voice_navi_mid");
            mNaviExtend         =   getCommandByJsonKey(jo, "voice_navi_extend");
            mNaviHome           =   getCommandByJsonKey(jo, "voice_navi_home");
            mNaviCompany        =   getCommandByJsonKey(jo, "voice_navi_company");
            mNaviCancel         =   getCommandByJsonKey(jo, "voice_navi_cancel");
            mNaviMapMode        =   getCommandByJsonKey(jo, "voice_navi_map_mode");
            mNaviMapZoomIn      =   getCommandByJsonKey(jo, "voice_navi_map_zoom_in");
            mNaviMapZoomOut     =   getCommandByJsonKey(jo, "voice_navi_map_zoom_out");

            mVelveRaOpenCmd    =   getCommandByJsonKey(jo, "voice_velvera_open_cmd");
            mVelveRaTmcCmd     =   getCommandByJsonKey(jo, "voice_velvera_tmc_cmd");

            // The wakeup keys follow the same shape as the others: an object holding a "data"
            // array of phrases.
            mWakeupSetThresHold     =getCommandByJsonKey(jo, "voice_wakeup_set_threshold");
            mWakeupGetThresHold     =getCommandByJsonKey(jo, "voice_wakeup_get_threshold");
            mWakeupSetName          =getCommandByJsonKey(jo, "voice_wakeup_set_name");
            mWakeupGetName          =getCommandByJsonKey(jo, "voice_wakeup_get_name");
        } catch (JSONException e) {
            throw new JSONException("Voice command json format is not correcting.");
        }
    }

    /**
     * Expects jo[key] to be an object with a "data" array, as in {"data": ["a", "b"]}, and returns
     * {"a", "b"}. It throws a JSONException if the key is absent, the value is not an object, or
     * "data" is not an array. It never returns null for a present, well-formed entry.
     */
    public static String[] getCommandByJsonKey(JSONObject jo, String key) throws JSONException {
        return jsonArray2StringArray(jo.getJSONObject(key).getJSONArray("data"));
    }

    /**
     * Builds an array the same length as the input and copies it element by element. An empty JSON
     * array gives a zero-length array, not null. A null argument would fail at the length call.
     */
    public static String[] jsonArray2StringArray(JSONArray jsonInsideArray) {
        String[] stringArray = null;
        int inSize = jsonInsideArray.length();
        stringArray = new String[inSize];
        // Each index is handled on its own, so one bad element does not stop the others from being
        // copied.
        for (int j=0; j<inSize; j++) {
            try {
                stringArray[j] = jsonInsideArray.getString(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return stringArray;
    }

    /**
     * Every getter returns the field's own array, not a copy. Writing into a returned array
     * changes what later callers of the same getter on this instance see.
     */
    public String[] getMusicRandomize() {
        return mMusicRandomize;
    }

    public String[] getMusicNext() {
        return mMusicNext;
    }

    public String[] getMusicPrev() {
        return mMusicPrev;
    }

    public String[] getMusicReplay() {
        return mMusicReplay;
    }

    public String[] getMusicPause() {
        return mMusicPause;
    }

    public String[] getMusicPlay() {
        return mMusicPlay;
    }

    public String[] getMusicListSelect() {
        return mMusicListSelect;
    }

    public String[] getPhoneAccept() {
        return mPhoneAccept;
    }

    public String[] getPhoneReject() {
        return mPhoneReject;
    }

    public String[] getPhoneCheckContact() {
        return mPhoneCheckContact;
    }

    public String[] getPhoneCallPerson() {
        return mPhoneCallPerson;
    }

    public String[] getPhoneCallNumber() {
        return mPhoneCallNumber;
    }

    public String[] getPhoneCallAgain() {
        return mPhoneCallAgain;
    }

    public String[] getMediaVolUp() {
        return mMediaVolUp;
    }

    public String[] getMediaVolDown() {
        return mMediaVolDown;
    }

    public String[] getMediaVolMute() {
        return mMediaVolMute;
    }

    public String[] getMediaVolCancelMute() {
        return mMediaVolCancelMute;
    }

    public String[] getMediaPlayMovie() {
        return mMediaPlayMovie;
    }

    public String[] getFmSeekNext() {
        return mFmSeekNext;
    }

    public String[] getFmSeekPrev() {
        return mFmSeekPrev;
    }

    public String[] getFmChannelNext() {
        return mFmChannelNext;
    }

    public String[] getFmChannelPrev() {
        return mFmChannelPrev;
    }

    public String[] getFmToStationName() {
        return mFmToStationName;
    }

    public String[] getFmToChannelNumber() {
        return mFmToChannelNumber;
    }

    public String[] getAmToChannelNumber() {
        return mAmToChannelNumber;
    }

    public String[] getCommonOpen() {
        return mCommonOpen;
    }

    public String[] getCommonClose() {
        return mCommonClose;
    }

    public String[] getVRClose() {
        return mVRClose;
    }

    public String[] getVRSelect() {
        return mVRSelect;
    }

    public String[] getVRConfirm() {
        return mVRConfirm;
    }

    public String[] getVRCancel() {
        return mVRCancel;
    }

    public String[] getVRReset() {
        return mVRReset;
    }

    public String[] getVRSorry() {
        return mVRSorry;
    }

    public String[] getVRJoke() {
        return mVRJoke;
    }

    public String[] getVRChooseYes() {
        return mVRChooseYes;
    }

    public String[] getVRChooseNo() {
        return mVRChooseNo;
    }

    public String[] getVRPrePage() {
        return mVRPrePage;
    }

    public String[] getVRNextPage() {
        return mVRNextPage;
    }

    public String[] getVRBackToHome() {
        return mVRBackToHome;
    }

    public String[] getVRBackToNavi() {
        return mVRBackToNavi;
    }

    public String[] getNaviPre() {
        return mNaviPre;
    }

    public String[] getNaviNext() {
        return mNaviNext;
    }

    public String[] getNaviGo() {
        return mNaviGo;
    }

    public String[] getNaviReplace() {
        return mNaviReplace;
    }

    public String[] getNaviMid() {
        return mNaviMid;
    }

    public String[] getNaviExtend() {
        return mNaviExtend;
    }

    public String[] getNaviHome() {
        return mNaviHome;
    }

    public String[] getNaviCompany() {
        return mNaviCompany;
    }

    public String[] getNaviCancel() {
        return mNaviCancel;
    }

    public String[] getNaviMapMode() {
        return mNaviMapMode;
    }

    public String[] getNaviMapZoomIn() {
        return mNaviMapZoomIn;
    }

    public String[] getNaviMapZoomOut() {
        return mNaviMapZoomOut;
    }

    /**
     * These two getters return lists filled from the "voice_velvera_open_cmd" and
     * "voice_velvera_tmc_cmd" keys. Like every other list, each one is null only when the
     * constructor was given null.
     */
    public String[] getVelveRaOpenCmd() {
        return mVelveRaOpenCmd;
    }

    public String[] getVelveRaTmcCmd() {
        return mVelveRaTmcCmd;
    }

    /**
     * The four wakeup getters behave like the rest: the phrase list for the matching
     * "voice_wakeup_..." key, or null after a null-input construction.
     */
    public String[] getWakeupSetThresHold() {
        return mWakeupSetThresHold;
    }

    public String[] getWakeupGetThresHold() {
        return mWakeupGetThresHold;
    }

    public String[] getWakeupSetName() {
        return mWakeupSetName;
    }

    /**
     * The last getter has no special case. It returns the array built from "voice_wakeup_get_name"
     * exactly as the constructor stored it.
     */
    public String[] getWakeupGetName() {
        return mWakeupGetName;
    }
}
