package com.velvera.vr;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.velvera.vr.action.BRIVALORMusicAction;
import com.velvera.vr.agent.NaviAgent;
import com.velvera.vr.hci.ASRGrammerHelper;
import com.tortafen.aidl.api.ITsCommonApi;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;
import com.tortafen.model.MusicType;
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

public class VRActionHelper {

    /**
     * Number of consecutive no-result answers allowed before code 120 is substituted.
     */
    private static final int MAXCOUNT = 2;
    private VRActionResultCallback mVRActionResultCallback;

    public interface VRActionResultCallback {
        void onTextMainUi(BaseActionModel baseModel);

        void onListMainUi(BaseActionModel baseModel);

        void onTtsPlayInfo(BaseActionModel baseModel);

        void onNaviNdbResultListPos(int listPos);
    }

    /**
     * These forwarders need a callback that has already been set by setMusicNluAction.
     */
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
        mVRActionResultCallback.onNaviNdbResultListPos(listPos);
    }

    private void log(String msg) {
        Log.d("vr", msg);
    }

    private static final String TAG = "VR_Action";

    public void setMusicNluAction(final Context context, final MusicType musicType, VRActionResultCallback vrActionResultCallback) {
        mVRActionResultCallback = vrActionResultCallback;

        try {
            // In work mode 4 the song name is sent straight away as code 8 and no search is done.
            // If the RemoteException is thrown, the code falls through to the search.
            if (ITsCommonApi.getAidl().nGetWorkMode() == 4) {
                setVRActionResult(context, 8, "", musicType.getSong());
                return;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        final BRIVALORMusicAction brivaLorMusicAction = new BRIVALORMusicAction(context);
        musicType.log();
        brivaLorMusicAction.setBrivaLorSearchResultCallBack(musicType, new BRIVALORMusicAction.BrivaLorSearchResultCallBack() {
            @Override
            public void onSearchSuccess(final String trackName) {
                // A successful search reports from a new thread. A failed search reports code 188
                // on the callback's own thread, so receivers must accept either.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setVRActionResult(context, 8, "", trackName);
                    }
                }).start();
            }

            @Override
            public void onSearchFail() {
                setVRActionResult(context, 188, "", "");
            }
        });
    }

    public LocalAsrVoiceAction getVoiceAction(final Context context, String[] args) {
        try {
            // Only args[0] is used. Returns null when the action is not found or the lookup
            // throws.
            LocalAsrVoiceAction action = ASRGrammerHelper.getLocalAsrHelper().getVoiceAction(context, args[0]);
            if (action != null) {
                return action;
            }
        } catch (VoiceActionNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setVRActionResult(Context context, int ActionCode, String Text, String Value) {
        BaseActionModel baseModel = getVRActionResultModel(context, ActionCode, Text, Value);
        // 9 is the type NoResultActionModel is initialised with. Counting with MAXCOUNT 2: the
        // first two consecutive no-results raise the count to 1 and then 2, and the third is
        // replaced by code 120.
        if (baseModel.getModelType() == 9) {
            if (isOverNoResultCount()) {
                // Code 120 builds a VRCmdActionModel. As long as that model does not report type
                // 9, this nested call resets the counter instead of recursing again.
                setVRActionResult(context, 120, "", "");
                return;
            } else {
                setNoResultCount();
            }
        } else {
            resetNoResultCount();
        }
        // Only statuses 1 and 2 update the main UI. The TTS info is sent for every model whatever
        // its status.
        switch (baseModel.getMainUiStatus()) {
            case 1:
                setTextMainUi(baseModel);
                break;
            case 2:
                setListMainUi(baseModel);
                break;
        }
        setTtsPlayInfo(baseModel);
    }

    // Builds the action model that matches the given action code.
    private BaseActionModel getVRActionResultModel(Context context, int actionCode, String text, String json) {
        Log.d("vr", "[getVRActionResultModel]" + text + "," + json);
        // The checks run in order and the first matching set wins. Each model gets init with its
        // type number before setVRAction, and any code not listed falls through to
        // DefaultActionModel with type -1.
        if (actionCode == 158 ||
                actionCode == 156 ||
                actionCode == 157 ||
                actionCode == 150 ||
                actionCode == 151 ||
                actionCode == 152 ||
                actionCode == 153 ||
                actionCode == 154 ||
                actionCode == 155 ||
                actionCode == 159 ||
                actionCode == 181 ||
                actionCode == 182 ||
                actionCode == 183 ||
                actionCode == 189 ||
                actionCode == 160 ||
                actionCode == 161 ||
                actionCode == 162 ||
                actionCode == 163) {
            // When the navigation list position changes, the model pushes NaviAgent's current
            // position back through the callback.
            NaviActionModel model = new NaviActionModel(new NaviActionModel.ChangeNaviListPosCallback() {
                @Override
                public void onChanged() {
                    setNaviNdbResultListPos(NaviAgent.getNaviPosition());
                }
            });
            model.init(0, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == 0 ||
                actionCode == 5 ||
                actionCode == 1 ||
                actionCode == 2 ||
                actionCode == 3 ||
                actionCode == 4 ||
                actionCode == 8 ||
                actionCode == 185 ||
                actionCode == 188 ||
                actionCode == 9 ||
                actionCode == 201) {
            MusicActionModel model = new MusicActionModel();
            model.init(1, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == 54 ||
                actionCode == 50 ||
                actionCode == 51 ||
                actionCode == 55 ||
                actionCode == 52 ||
                actionCode == 53 ||
                actionCode == 187) {
            PhoneActionModel model = new PhoneActionModel();
            model.init(2, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == 120 ||
                actionCode == 121 ||
                actionCode == 122 ||
                actionCode == 123 ||
                actionCode == 124 ||
                actionCode == 125 ||
                actionCode == 126 ||
                actionCode == 127 ||
                actionCode == 128 ||
                actionCode == 129 ||
                actionCode == 130 ||
                actionCode == 131 ||
                actionCode == 132) {
            VRCmdActionModel model = new VRCmdActionModel();
            model.init(3, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == 70 ||
                actionCode == 71 ||
                actionCode == 72 ||
                actionCode == 73 ||
                actionCode == 74) {
            MediaActionModel model = new MediaActionModel();
            model.init(4, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == 86 ||
                actionCode == 87 ||
                actionCode == 80 ||
                actionCode == 81 ||
                actionCode == 82 ||
                actionCode == 84 ||
                actionCode == 85 ||
                actionCode == 186) {
            RadioActionModel model = new RadioActionModel();
            model.init(5, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == 170 ||
                actionCode == 171) {
            VelveRaActionModel model = new VelveRaActionModel();
            model.init(7, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == 100 ||
                actionCode == 101) {
            CommonActionModel model = new CommonActionModel();
            model.init(6, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        if (actionCode == 180 ||
                actionCode == 184 ||
                actionCode == 190) {
            NoResultActionModel model = new NoResultActionModel();
            model.init(9, text);
            model.setVRAction(context, actionCode, text, json);
            return model;
        }

        // Wake up actions
        if (actionCode == 996 ||
                actionCode == 997 ||
                actionCode == 998 ||
                actionCode == 999) {

            WakeupActionModel model = new WakeupActionModel();
            model.init(8, text);
            model.setVRAction(context, actionCode, text, json);
            return model;

        }

        DefaultActionModel model = new DefaultActionModel();
        model.init(-1, text);
        model.setVRAction(context, actionCode, text, json);
        return model;
    }

    /**
     * The counter is static, so every VRActionHelper instance shares one count. resetNoResultCount
     * is public so callers can clear it without building a model.
     */
    private static int noResultCount = 0;

    private void setNoResultCount() {
        noResultCount++;
    }

    public static void resetNoResultCount() {
        noResultCount = 0;
    }

    private boolean isOverNoResultCount() {
        return noResultCount >= MAXCOUNT;
    }

}
