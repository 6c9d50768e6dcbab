/*
 * Turns voice-recognition action codes into action models and passes them to a registered callback
 * that updates the main UI and TTS. setVRActionResult chooses a model type from the action code
 * and tracks consecutive no-result models in a static counter shared by all instances. Once that
 * counter reaches its limit, it sends ACTION_VR_CLOSE in place of the no-result model, then
 * forwards the model through the callback. setMusicNluAction registers that callback and resolves
 * a music request, either directly in SD work mode or through a BRIVALOR search callback.
 * getVoiceAction looks up a local ASR action for a recognised phrase.
 */
package com.velvera.vr;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.velvera.vr.action.BRIVALORMusicAction;
import com.velvera.vr.agent.NaviAgent;
import com.velvera.vr.hci.ASRGrammerHelper;
import com.tortafen.ITsWorkmode;
import com.tortafen.aidl.api.ITsCommonApi;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;
import com.tortafen.model.MusicType;
import com.ts.tts_touch.ActionModel;
import com.ts.tts_touch.actionModel.VelveRaActionModel;
import com.ts.tts_touch.actionModel.BaseActionModel;
import com.ts.tts_touch.actionModel.CommonActionModel;
import com.ts.tts_touch.actionModel.DefaultActionModel;
import com.ts.tts_touch.actionModel.MediaActionModel;
import com.ts.tts_touch.actionModel.MusicActionModel;
import com.ts.tts_touch.actionModel.NaviActionModel;
import com.ts.tts_touch.actionModel.NoResultActionModel;
import com.ts.tts_touch.actionModel.PhoneActionModel;
import com.ts.tts_touch.actionModel.RadioActionModel;
import com.ts.tts_touch.actionModel.VRCmdActionModel;
import com.ts.tts_touch.actionModel.WakeupActionModel;

import static com.tortafen.api.voice.LocalAsrVoiceAction.*;

public class VRActionHelper {

    /**
     * Number of consecutive no-result answers allowed before ACTION_VR_CLOSE is substituted.
     */
    private static final int MAXCOUNT = 2;
    /**
     * Assigned only in setMusicNluAction. The four forwarding methods below call it directly, so
     * it must be set before setVRActionResult runs.
     */
    private VRActionResultCallback mVRActionResultCallback;

    /**
     * Receives the built model: a text or list main-UI update, the TTS info for every model, and
     * the new list position when a navigation model reports a change.
     */
    public interface VRActionResultCallback {
        void onTextMainUi(BaseActionModel baseModel);

        void onListMainUi(BaseActionModel baseModel);

        void onTtsPlayInfo(BaseActionModel baseModel);

        void onNaviNdbResultListPos(int listPos);
    }

    public void setTextMainUi(BaseActionModel baseModel) {
        mVRActionResultCallback.onTextMainUi(baseModel);
    }

    public void setListMainUi(BaseActionModel baseModel) {
        mVRActionResultCallback.onListMainUi(baseModel);
    }

    public void setTtsPlayInfo(BaseActionModel baseModel) {
        mVRActionResultCallback.onTtsPlayInfo(baseModel);
    }

    public void setNaviNdbResultListPos(int listPos) {
        // Reached from the NaviActionModel callback created in getVRActionResultModel.
        mVRActionResultCallback.onNaviNdbResultListPos(listPos);
    }

    private void log(String msg) {
        Log.d("vr", msg);
    }

    private static final String TAG = "VR_Action";

    public void setMusicNluAction(final Context context, final MusicType musicType, VRActionResultCallback vrActionResultCallback) {
        // Each call replaces the registered callback, so the latest caller receives every later
        // result, including results from searches started by earlier calls.
        mVRActionResultCallback = vrActionResultCallback;

        try {
            // In SD work mode the song name is passed straight through as code 8 and no search is
            // made. A RemoteException from the work-mode query is logged and the search path below
            // runs instead.
            if (ITsCommonApi.getAidl().nGetWorkMode() == ITsWorkmode.WORKMODE_SD) {
                setVRActionResult(context, 8, "", musicType.getSong());
                return;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        final BRIVALORMusicAction brivaLorMusicAction = new BRIVALORMusicAction(context);
        musicType.log();
        // Results come back through the callback given here together with the music type.
        brivaLorMusicAction.setBrivaLorSearchResultCallBack(musicType, new BRIVALORMusicAction.BrivaLorSearchResultCallBack() {
            @Override
            public void onSearchSuccess(final String trackName) {
                // A successful search delivers the track name with code 8 through
                // setVRActionResult on a new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setVRActionResult(context, 8, "", trackName);
                    }
                }).start();
            }

            @Override
            public void onSearchFail() {
                // A failed search reports code 188 with empty text and value, on whichever thread
                // calls onSearchFail.
                setVRActionResult(context, 188, "", "");
            }
        });
    }

    public LocalAsrVoiceAction getVoiceAction(final Context context, String[] args) {
        try {
            // Only the first argument is used as the phrase. A null action or a thrown
            // VoiceActionNotFoundException both give null.
            LocalAsrVoiceAction action = ASRGrammerHelper.getLocalAsrHelper().getVoiceAction(context, args[0]);
            if (action != null) {
                return action;
            }
        } catch (VoiceActionNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setVRActionResult(Context context, int actionCode, String text, String value) {
        BaseActionModel baseModel = getVRActionResultModel(context, actionCode, text, value);
        // NORESULT is the type NoResultActionModel is initialised with. Counting with MAXCOUNT 2:
        // the first two consecutive no-results raise the count to 1 and then 2, and the third is
        // replaced by ACTION_VR_CLOSE.
        if (baseModel.getModelType() == ActionModel.NORESULT) {
            if (isOverNoResultCount()) {
                // ACTION_VR_CLOSE builds a VRCmdActionModel. As long as that model does not report
                // type NORESULT, this nested call resets the counter instead of recursing again.
                setVRActionResult(context, ACTION_VR_CLOSE, "", "");
                // Returning here keeps the replaced no-result model from ever reaching the UI or
                // TTS.
                return;
            } else {
                // Below the limit the no-result model is still shown and spoken, and the streak
                // grows by one.
                setNoResultCount();
            }
        } else {
            // Any other model type clears the streak, so only consecutive no-results are counted.
            resetNoResultCount();
        }
        // Only the text and list statuses update the main UI. The TTS info is sent for every model whatever
        // its status.
        switch (baseModel.getMainUiStatus()) {
            case BaseActionModel.TEXTVIEW_MAINUI:
                setTextMainUi(baseModel);
                break;
            case BaseActionModel.LISTVIEW_MAINUI:
                setListMainUi(baseModel);
                break;
        }
        setTtsPlayInfo(baseModel);
    }

    // Builds the action model that matches the given action code.
    private BaseActionModel getVRActionResultModel(Context context, int actionCode, String text, String json) {
        Log.d("vr", "[getVRActionResultModel]" + text + "," + json);
        // The checks run in order and the first matching set wins. Each model gets init with its
        // type before setVRAction, and any code not listed falls through to DefaultActionModel
        // with type DEFAULT.
        if (actionCode == ACTION_CLOUD_VR_NAVI_LIST ||
                actionCode == ACTION_NAVI_HOME ||
                actionCode == ACTION_NAVI_COMPANY ||
                actionCode == ACTION_NAVI_PRE ||
                actionCode == ACTION_NAVI_NEXT ||
                actionCode == ACTION_NAVI_GO ||
                actionCode == ACTION_NAVI_REPLACE ||
                actionCode == ACTION_NAVI_MID ||
                actionCode == ACTION_NAVI_EXTEND ||
                actionCode == ACTION_NAVI_ALREADY_EXIST ||
                actionCode == ACTION_CLOUD_VR_SEARCH_NO_RESULT ||
                actionCode == ACTION_CLOUD_VR_SEARCH_HOME_NO_RESULT ||
                actionCode == ACTION_CLOUD_VR_SEARCH_COMPANY_NO_RESULT ||
                actionCode == ACTION_NAVI_MAP_NOT_FOUND ||
                actionCode == ACTION_NAVI_CANCEL ||
                actionCode == ACTION_NAVI_MAP_MODE ||
                actionCode == ACTION_NAVI_MAP_ZOOM_IN ||
                actionCode == ACTION_NAVI_MAP_ZOOM_OUT) {
            // The navigation model gets a callback that, when fired, reads the current position
            // from NaviAgent and forwards it to onNaviNdbResultListPos.
            NaviActionModel model = new NaviActionModel(new NaviActionModel.ChangeNaviListPosCallback() {
                @Override
                public void onChanged() {
                    setNaviNdbResultListPos(NaviAgent.getNaviPosition());
                }
            });
            model.init(ActionModel.NAVI, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == ACTION_MUSIC_PLAY_RANDOMIZE ||
                actionCode == ACTION_MUSIC_PLAY ||
                actionCode == ACTION_MUSIC_NEXT ||
                actionCode == ACTION_MUSIC_PREV ||
                actionCode == ACTION_MUSIC_REPLAY ||
                actionCode == ACTION_MUSIC_PAUSE ||
                actionCode == ACTION_MUSIC_LISTEN ||
                actionCode == ACTION_LOCAL_MUSIC_NOT_FOUND ||
                actionCode == ACTION_BRIVALOR_MUSIC_NOT_FOUND ||
                actionCode == ACTION_MUSIC_LIST_SELECT ||
                actionCode == ACTION_YOUTUBE_SEARCH) {
            MusicActionModel model = new MusicActionModel();
            model.init(ActionModel.MUSIC, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == ACTION_PHONE_CHECK_CONTACT ||
                actionCode == ACTION_PHONE_CALL_PERSON ||
                actionCode == ACTION_PHONE_CALL_NUMBER ||
                actionCode == ACTION_PHONE_CALL_AGAIN ||
                actionCode == ACTION_PHONE_ACCEPT ||
                actionCode == ACTION_PHONE_REJECT ||
                actionCode == ACTION_LOCAL_PHONE_CAN_NOT_READ) {
            PhoneActionModel model = new PhoneActionModel();
            model.init(ActionModel.PHONE, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        // ACTION_VR_CLOSE belongs to this group, and the no-result limit in setVRActionResult
        // depends on that to end the streak.
        if (actionCode == ACTION_VR_CLOSE ||
                actionCode == ACTION_VR_SELECT ||
                actionCode == ACTION_VR_CONFIRM ||
                actionCode == ACTION_VR_CANCEL ||
                actionCode == ACTION_VR_RESET ||
                actionCode == ACTION_VR_SORRY ||
                actionCode == ACTION_VR_JOKE ||
                actionCode == ACTION_VR_CHOOSE_YES ||
                actionCode == ACTION_VR_CHOOSE_NO ||
                actionCode == ACTION_VR_PRE_PAGE ||
                actionCode == ACTION_VR_NEXT_PAGE ||
                actionCode == ACTION_VR_BACK_TO_HOME ||
                actionCode == ACTION_VR_BACK_TO_NAVI) {
            VRCmdActionModel model = new VRCmdActionModel();
            model.init(ActionModel.VRCMD, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == ACTION_MEDIA_VOL_UP ||
                actionCode == ACTION_MEDIA_VOL_DOWN ||
                actionCode == ACTION_MEDIA_VOL_MUTE ||
                actionCode == ACTION_MEDIA_VOL_CANCEL_MUTE ||
                actionCode == ACTION_MEDIA_PLAY_MOVIE) {
            MediaActionModel model = new MediaActionModel();
            model.init(ActionModel.MEDIA, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == ACTION_FM_TO_CHANNEL_NUMBER ||
                actionCode == ACTION_AM_TO_CHANNEL_NUMBER ||
                actionCode == ACTION_FM_SEEK_NEXT ||
                actionCode == ACTION_FM_SEEK_PREV ||
                actionCode == ACTION_FM_CHANNEL_NEXT ||
                actionCode == ACTION_FM_CHANNEL_PREV ||
                actionCode == ACTION_FM_TO_STATION_NAME ||
                actionCode == ACTION_LOCAL_CHANNEL_NOT_FOUND) {
            RadioActionModel model = new RadioActionModel();
            model.init(ActionModel.RADIO, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == ACTION_VELVERA_OPEN_CMD ||
                actionCode == ACTION_VELVERA_TMC_CMD) {
            VelveRaActionModel model = new VelveRaActionModel();
            model.init(ActionModel.VELVERA, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == ACTION_COMMON_OPEN ||
                actionCode == ACTION_COMMON_CLOSE) {
            CommonActionModel model = new CommonActionModel();
            model.init(ActionModel.COMMON, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        // These three codes are the only ones this method initialises with type NORESULT, which is
        // the type setVRActionResult counts.
        if (actionCode == ACTION_CLOUD_VR_NO_RESULT ||
                actionCode == ACTION_CLOUD_VR_CAN_NOT_ANALYSIS ||
                actionCode == ACTION_CLOUD_VR_CONNECTED_ERROR) {
            NoResultActionModel model = new NoResultActionModel();
            model.init(ActionModel.NORESULT, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        // Wake up actions
        if (actionCode == ACTION_WAKEUP_SET_THRESHOLD ||
                actionCode == ACTION_WAKEUP_GET_THRESHOLD ||
                actionCode == ACTION_WAKEUP_SET_NAME ||
                actionCode == ACTION_WAKEUP_GET_NAME) {

            WakeupActionModel model = new WakeupActionModel();
            model.init(ActionModel.WAKEUP, text);
            model.setVRAction(context, actionCode, text, json);
            return model;

        }

        DefaultActionModel model = new DefaultActionModel();
        model.init(ActionModel.DEFAULT, text);
        model.setVRAction(context, actionCode, text, json);
        return model;
    }

    /**
     * Static, so every VRActionHelper instance shares one streak and it outlives any single
     * helper.
     */
    private static int noResultCount = 0;

    private void setNoResultCount() {
        noResultCount++;
    }

    /**
     * Sets the shared streak back to zero. setVRActionResult calls it for every model whose type
     * is not NORESULT.
     */
    public static void resetNoResultCount() {
        noResultCount = 0;
    }

    private boolean isOverNoResultCount() {
        // True once two no-results have been counted, e.g. a count of 2 meets MAXCOUNT 2, while a
        // count of 1 is still below the limit.
        return noResultCount >= MAXCOUNT;
    }

}
