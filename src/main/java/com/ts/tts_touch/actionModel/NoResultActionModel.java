/*
 * Answers a cloud recognition that gave no usable result. When the shared VrSituation is a list or
 * choice page, it repeats that page's question, prefixed by the no-result text from Utility.
 * Otherwise it picks a base-class reply from the action ID.
 */
package com.ts.tts_touch.actionModel;

import android.content.Context;

import com.velvera.Utility;
import com.velvera.vr.VrSituation;
import com.velvera.vr.agent.NaviAgent;

import static com.tortafen.api.voice.LocalAsrVoiceAction.*;

public class NoResultActionModel extends BaseActionModel {

    @Override
    public void setVRAction(Context context, int nActionID, String strAction, String strVRTarget) {
        // The situation is read once, so every branch tests the same value.
        int situation = VrSituation.getSituation();
        // The music, streaming, contact and navigation list situations repeat their own question,
        // prefixed by the no-result text. The situation is never changed here.
        if (situation == VrSituation.LOCAL_MUSIC_LIST) {
            setListMainUi(new ListMainUi("CloudNoResult", "請說\"第幾首\"，來選擇您要聽的歌"));
            setTtsPlayInfo(Utility.getNoResultText(context) + "請問要聽哪一首");
        } else if (situation == VrSituation.BRIVALOR_LIST_PAGE) {
            setListMainUi(new ListMainUi("CloudNoResult", "請說:\"第幾個\"，來播放您的歌單"));
            setTtsPlayInfo(Utility.getNoResultText(context) + "請選擇第幾個");
        } else if (situation == VrSituation.CONTACT_LIST_PAGE) {
            setListMainUi(new ListMainUi("CloudNoResult", "請說\"第幾筆\"，來選擇您要撥打的聯絡人"));
            setTtsPlayInfo(Utility.getNoResultText(context) + "請問要撥打第幾筆");
        } else if (situation == VrSituation.NAVI_LIST_PAGE) {
            String strMsg, strTts;
            // The next prompt is the default. At the last target it is replaced by the re-enter
            // prompt, which matches the choice executeNaviPre makes in the navigation model.
            strTts = Utility.getNoResultText(context) + "出發還是下一筆";
            if (NaviAgent.isPointToLastTarget()) {
                strMsg = "請說\"出發\"或\"重新輸入\"";
                strTts = Utility.getNoResultText(context) + "出發還是重新輸入";
            } else strMsg = "請說\"出發\"或\"下一筆\"";
            setListMainUi(new ListMainUi("CloudNoResult", strMsg));
            setTtsPlayInfo(strTts);
        } else if (situation == VrSituation.NAVI_LIST_PAGE_ONLY_DEST
                || situation == VrSituation.NAVI_LIST_PAGE_FULL) {
            // Both choice pages share one generic prompt asking the user to choose again.
            setListMainUi(new ListMainUi("CloudNoResult", "請選擇"));
            setTtsPlayInfo(Utility.getNoResultText(context) + "請重新選擇");
        } else {
            // The IDs are tested independently. Any ID other than these three sets no UI and no
            // speech.
            if (nActionID == ACTION_CLOUD_VR_NO_RESULT)
                setCloudVRNoResult(context);
            if (nActionID == ACTION_CLOUD_VR_CAN_NOT_ANALYSIS)
                setCloudVRCanNotAnalysis(context);
            if (nActionID == ACTION_CLOUD_VR_CONNECTED_ERROR)
                setCloudVRConnectedError(context);
        }
    }
}
