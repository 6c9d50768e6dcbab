/*
 * Turns cloud voice commands to open or close something into actions, and fills the inherited
 * speech, situation and main-UI state. For an open, the target goes through
 * Utility.commonTargetFilter and is opened with CommonAction. A VrSituation, an optional list or
 * text UI, and a speech line are then chosen by the filtered name. Navigation first asks the map
 * engine over AIDL whether map data exists. Flags other than the two handled ones change nothing.
 */
package com.ts.tts_touch.actionModel;

import android.content.Context;
import android.os.RemoteException;

import com.velvera.Utility;
import com.velvera.vr.MusicPlayerManager;
import com.velvera.vr.VrSituation;
import com.velvera.vr.action.CommonAction;
import com.velvera.vr.action.BRIVALORMusicAction;
import com.tortafen.aidl.api.NaviKingEngineApi;

import static com.tortafen.api.voice.LocalAsrVoiceAction.*;

/**
 * 通用型雲端 VR 動作：開啟與關閉功能
 */
public class CommonActionModel extends BaseActionModel {
    @Override
    public void setVRAction(Context context, int VRActionFlag, String strVRAction, String strVRTarget) {
        // Created on every call, even for flags that neither branch handles. The navigation path
        // creates a second one in executeOpenNavi.
        CommonAction commonAction = new CommonAction(context);
        // ACTION_COMMON_OPEN opens. A null or empty filtered target speaks the can-not-analysis
        // prompt and opens nothing.
        if (VRActionFlag == ACTION_COMMON_OPEN) {

            // The parameter is reassigned, so every later comparison uses the filtered name, not
            // the raw target.
            strVRTarget = Utility.commonTargetFilter(context, strVRTarget);
            if (strVRTarget == null || strVRTarget.isEmpty()) {
                setCloudVRCanNotAnalysis(context);
                return;
            }
            // Opening happens before the branches, which only set speech, situation and UI. The
            // navigation branch opens "導航" itself, once the map check passes.
            boolean isNavi = strVRTarget.equals("導航地圖") || strVRTarget.equals("導航");
            if (!isNavi) {
                // This also stores the command target that the fallback speech reads. On the
                // navigation path, no command target is set.
                executeOpenCommand(commonAction, strVRTarget);
            }

            // 設定動作後的TTS_INFO , SITUATION , UI
            if (strVRTarget.equals("收音機")) {
                setOpenRadioSituation();
            } else if (strVRTarget.equals("音樂")) {
                setOpenMusicSituation();
            } else if (strVRTarget.equals("影片") || strVRTarget.equals("影視")
                    || strVRTarget.equals("TV")) {
                setOpenMovieSituation();
            } else if (isNavi) {
                // If the map check fails or throws, navigation is never opened.
                setOpenNaviSituation(context);
            } else if (strVRTarget.equals("生活資訊") || strVRTarget.equals("車主服務")
                    || strVRTarget.equals("加值商城") || strVRTarget.equals("商城")) {
                setOpenVelveraMainPage();
            } else {
                // Unlike the VelveRa fallback, this one sets a delay of 1000.
                setTtsPlayInfo("開啟" + getCommandTarget(),1000);
            }
        }
        // ACTION_COMMON_CLOSE closes. The action "回首頁" skips target filtering entirely.
        if (VRActionFlag == ACTION_COMMON_CLOSE) {
            executeCloseCommand(context, commonAction, strVRAction, strVRTarget);
        }
    }

    /**
     * The parameter named strVRAction receives the filtered target.
     */
    private void executeOpenCommand(CommonAction commonAction, String strVRAction) {
        commonAction.open(strVRAction);
        setCommandTarget(strVRAction);
    }


    private void setOpenRadioSituation() {
        VrSituation.setSituation(VrSituation.OPEN_RADIO_PAGE);

        setTtsPlayInfo("開啟收音機", 1000);
    }

    private void setOpenMovieSituation() {
        VrSituation.setSituation(VrSituation.OPEN_MOVIE_PAGE);

        setListMainUi(new ListMainUi("Open_Movie", "請選擇\"哪一個\"應用程式"));
        setTtsPlayInfo("要開啟本機影片還是四季影視");
    }

    /**
     * A RemoteException is only printed. Nothing is set, and the speech stays at the init default.
     */
    private void setOpenNaviSituation(Context context) {
        try {
            boolean isExistGuide = NaviKingEngineApi.getAidl().isMapDirExist();
            if (isExistGuide) {
                setOpenNavi(context);
            } else {
                // Only speech is set here. The situation and the UI stay as init left them.
                setTtsPlayInfo("尚未下載圖資，下載圖資後，請重新操作");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    private void setOpenVelveraMainPage() {
        setOpenVelveraPage();
    }

    // 開啟音樂，判斷是開啟KKBOX還是本機音樂
    private void setOpenMusicSituation() {
        VrSituation.setSituation(VrSituation.OPEN_MUSIC_PAGE);

        setListMainUi(new ListMainUi("Open_Music", "請選擇\"哪一個\"應用程式"));

        setTtsPlayInfo("要開啟本機音樂，藍牙音樂還是KKBOX");
    }

    private void executeCloseCommand(Context context, CommonAction commonAction, String strVRAction, String strVRTarget) {
        // Queried before the home check, so it is also read when the action is "回首頁".
        boolean isExistBrivalorMusicApp = MusicPlayerManager.isUseBrivalorPlayer(context);
        String fixTargetName;
        // The action text, not the target, decides the home case.
        if (strVRAction.equals("回首頁")) {
            fixTargetName = "回首頁";
        } else {
            fixTargetName = Utility.commonTargetFilter(context, strVRTarget);
            if (fixTargetName == null || fixTargetName.isEmpty()) {
                setCloudVRCanNotAnalysis(context);
                return;
            }
        }

        // 主動暫停KKBOX音樂播放
        BRIVALORMusicAction brivaLorMusicAction = new BRIVALORMusicAction(context);
        // BRIVALOR is paused when closing music while the BRIVALOR player is in use, or when closing
        // BRIVALOR by name. This happens before the close command.
        if (("音樂".equals(fixTargetName) && isExistBrivalorMusicApp)
                || "BRIVALOR".equals(fixTargetName)) {
            brivaLorMusicAction.playPause();
        }

        // For the home case, the literal "回首頁" is passed to close.
        commonAction.close(fixTargetName);
        // For example, "音樂" gives "關閉音樂" and "回首頁" gives "回首頁", each with a delay of 1000.
        setTtsPlayInfo(getTtsPlayInfo(fixTargetName), 1000);
    }

    private String getTtsPlayInfo(String fixTargetName) {
        String ttsInfo = "關閉" + fixTargetName;
        if (fixTargetName.equals("回首頁")) {
            ttsInfo = "回首頁";
        }
        return ttsInfo;
    }

    /**
     * The situation, UI and speech are set before "導航" is opened.
     */
    private void setOpenNavi(Context context) {
        VrSituation.setSituation(VrSituation.OPEN_VELVERA_PAGE);
        setTextMainUi(new TextMainUi("VelveRa_Open",
                "請說我要去哪裡?", "請在邊框兩側變紅時開始說話"));

        setTtsPlayInfo("請說我要去哪裡");
        executeOpenNavi(context);
    }

    /**
     * This does not set a delay, so the delay keeps the value init left.
     */
    private void setOpenVelveraPage() {
        VrSituation.setSituation(VrSituation.OPEN_VELVERA_PAGE);
        setTtsPlayInfo("需要查詢審麼嗎");
        setTextMainUi(new TextMainUi("VelveRa_Open",
                "需要查詢什麼嗎?", "請在邊框兩側變紅時開始說話"));
    }

    // 開啟導航
    private void executeOpenNavi(Context context) {
        CommonAction commonAction = new CommonAction(context);
        commonAction.open("導航");
    }
}
