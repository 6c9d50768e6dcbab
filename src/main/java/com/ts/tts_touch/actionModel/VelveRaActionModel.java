package com.ts.tts_touch.actionModel;

import android.content.Context;
import android.os.RemoteException;

import com.velvera.Utility;
import com.velvera.vr.VrSituation;
import com.velvera.vr.action.CommonAction;
import com.tortafen.aidl.api.NaviKingEngineApi;

import static com.tortafen.api.voice.LocalAsrVoiceAction.*;

public class VelveRaActionModel extends BaseActionModel {
    @Override
    public void setVRAction(Context context, int VRActionFlag, String strVRAction, String strVRTarget) {
        // ACTION_VELVERA_OPEN_CMD runs the open command first, then picks speech, situation and UI
        // from the action text. An action that cannot be analysed only speaks that prompt.
        if (VRActionFlag == ACTION_VELVERA_OPEN_CMD) {
            if (!executeVelveRaOpenCommand(context, strVRAction, strVRTarget)) {
                return;
            }

            // 設定動作後的TTS_INFO , SITUATION , UI
            if (strVRAction.equals("收音機")) {
                setOpenRadioSituation();
            } else if (strVRAction.equals("音樂") || strVRAction.equals("播放音樂")) {
                setOpenMusicSituation();
            } else if (strVRAction.equals("影片") || strVRAction.equals("影視")) {
                setOpenMovieSituation();
            } else if (strVRAction.equals("生活資訊") || strVRAction.equals("車主服務")
                    || strVRAction.equals("加值商城") || strVRAction.equals("商城")) {
                setOpenVelveraMainPage();
            } else if (strVRAction.equals("導航地圖") || strVRAction.equals("導航")) {
                setOpenNaviSituation();
            } else {
                // Speaks "開啟" plus the filtered name stored by executeVelveRaOpenCommand. The
                // delay keeps whatever value it already had.
                setTtsPlayInfo("開啟" + getCommandTarget());
            }
        }

        // ACTION_VELVERA_TMC_CMD always opens the 即時路況 screen. The name comes from the action text,
        // and the target is not read.
        if (VRActionFlag == ACTION_VELVERA_TMC_CMD) {
            executeOpenTmcCommand(context, strVRAction, strVRTarget);
            setTtsPlayInfo("開啟" + getCommandTarget());
        }
    }


    private void executeOpenTmcCommand(Context context, String strVRAction, String strVRTarget) {
        CommonAction commonAction = new CommonAction(context);
        String fixTargetName = Utility.getTmcNickNameFilter(strVRAction);
        commonAction.open("即時路況", fixTargetName);
        setCommandTarget(fixTargetName);
    }

    /**
     * The action text, not the target, goes through commonTargetFilter. Returns false when it
     * cannot be analysed.
     */
    private boolean executeVelveRaOpenCommand(Context context, String strVRAction, String strVRTarget) {
        CommonAction commonAction = new CommonAction(context);
        String commonCommand = Utility.commonTargetFilter(context, strVRAction);
        // A null result skips opening and speaks the can-not-analysis prompt.
        if (commonCommand == null) {
            setCloudVRCanNotAnalysis(context);
            return false;
        }
        commonAction.open(commonCommand);
        setCommandTarget(commonCommand);
        return true;
    }


    // 開啟收音機
    private void setOpenRadioSituation() {
        VrSituation.setSituation(VrSituation.OPEN_RADIO_PAGE);

        // Only the radio branch sets a delay here. The other branches keep the delay from init,
        // which is 0.
        setTtsPlayInfo("開啟收音機", 1000);
    }

    // 開啟音樂，判斷是開啟KKBOX還是本機音樂
    private void setOpenMusicSituation() {
        VrSituation.setSituation(VrSituation.OPEN_MUSIC_PAGE);

        // Building a ListMainUi switches the status to list view and clears isStopASR, so
        // recognition keeps going for the user's choice.
        setListMainUi(new ListMainUi("Open_Music", "請選擇\"哪一個\"應用程式"));

        setTtsPlayInfo("要開啟本機音樂，藍牙音樂還是KKBOX");
    }

    private void setOpenVelveraMainPage() {
        setOpenVelveraPage();
    }

    // 開啟本機影片
    private void setOpenMovieSituation() {
        VrSituation.setSituation(VrSituation.OPEN_MOVIE_PAGE);

        setListMainUi(new ListMainUi("Open_Movie", "請選擇\"哪一個\"應用程式"));
        setTtsPlayInfo("要開啟本機影片還是四季影視");
    }

    // 開啟衛星導航
    private void setOpenNaviSituation() {
        try {
            // If this throws RemoteException, nothing is spoken beyond the text already set.
            boolean isExistGuide = NaviKingEngineApi.getAidl().isMapDirExist();
            if (isExistGuide) {
                setOpenNavi();
            } else {
                setTtsPlayInfo("您尚未下載圖資，下載圖資後，請重新操作");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    // 開啟導航
    private void setOpenNavi() {
        VrSituation.setSituation(VrSituation.OPEN_VELVERA_PAGE);
        // Building a TextMainUi switches the status to text view and re-enables ASR for the
        // destination prompt.
        setTextMainUi(new TextMainUi("VelveRa_Open",
                "請問您要去哪裡?", "請在邊框兩側變紅時開始說話"));

        setTtsPlayInfo("請問您要去哪裡");
    }

    // 開啟Autoking
    private void setOpenVelveraPage() {
        // Uses the same situation value and "VelveRa_Open" message as navigation.
        VrSituation.setSituation(VrSituation.OPEN_VELVERA_PAGE);
        setTtsPlayInfo("需要查詢審麼嗎");
        setTextMainUi(new TextMainUi("VelveRa_Open",
                "需要查詢什麼嗎?", "請在邊框兩側變紅時開始說話"));
    }

}
