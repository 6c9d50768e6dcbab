/*
 * Turns a recognized voice action ID into navigation operations and into spoken and on-screen
 * replies. setVRAction sends each action to a private handler. The handlers read navigation state
 * from NaviAgent, drive the navigation app through NaviAction, and report through the inherited
 * setListMainUi, setTextMainUi and setTtsPlayInfo. The shared VrSituation value carries the dialog
 * across calls. The list command can enter NAVI_LIST_PAGE, and go, home and company can enter
 * NAVI_LIST_PAGE_ONLY_DEST or NAVI_LIST_PAGE_FULL. Previous, next, go, replace, waypoint and
 * extend act only when an earlier call has set the matching situation.
 */
package com.ts.tts_touch.actionModel;

import android.content.Context;
import android.os.RemoteException;

import com.velvera.Utility;
import com.velvera.vr.VrSituation;
import com.velvera.vr.action.CommonAction;
import com.velvera.vr.action.NaviAction;
import com.velvera.vr.agent.NaviAgent;
import com.tortafen.aidl.api.NaviKingEngineApi;

import static com.tortafen.api.voice.LocalAsrVoiceAction.*;

public class NaviActionModel extends BaseActionModel {

    /**
     * Receives a notice after previous or next has moved the list position, before the list UI and
     * the prompt are replaced.
     */
    public interface ChangeNaviListPosCallback {
        void onChanged();
    }

    /**
     * Null when the object is built with the no-argument constructor; setChangeNaviListPos then
     * does nothing.
     */
    private ChangeNaviListPosCallback mChangeNaviListPosCallback;

    /**
     * Called by the previous and next handlers after NaviAgent has already moved the position.
     */
    public void setChangeNaviListPos() {
        if (mChangeNaviListPosCallback != null) {
            mChangeNaviListPosCallback.onChanged();
        }
    }

    public NaviActionModel(ChangeNaviListPosCallback changeNaviListPosCallback) {
        mChangeNaviListPosCallback = changeNaviListPosCallback;
    }

    public NaviActionModel() {
    }

    /**
     * Each check is an independent if rather than an else-if, so every branch whose constant
     * equals nActionID runs, in the order written. strAction is read only by the map mode branch,
     * as the spoken mode phrase, and strVRTarget is not read at all.
     */
    @Override
    public void setVRAction(Context context, int nActionID, String strAction, String strVRTarget) {
        if (nActionID == ACTION_CLOUD_VR_NAVI_LIST) executeNaviList();
        if (nActionID == ACTION_NAVI_REPLACE) executeNaviReplace(context);
        if (nActionID == ACTION_NAVI_MID) executeNaviMid(context);
        if (nActionID == ACTION_NAVI_EXTEND) executeNaviExtend(context);
        if (nActionID == ACTION_NAVI_PRE) executeNaviPre();
        if (nActionID == ACTION_NAVI_NEXT) executeNaviNext();
        if (nActionID == ACTION_NAVI_GO) executeNaviGo(context);
        if (nActionID == ACTION_NAVI_HOME) executeNaviHome(context);
        if (nActionID == ACTION_NAVI_COMPANY) executeNaviCompany(context);
        if (nActionID == ACTION_NAVI_CANCEL) executeCancelNaviRouting();
        // Map mode and zoom commands only apply while the navigation app is in the foreground
        if (nActionID == ACTION_NAVI_MAP_MODE) {
            // When another app is in front, the base class's generic cloud no-result reply is
            // given instead and the map is left untouched; the zoom branches below follow the same
            // pattern.
            String mForegroundApp = Utility.getForegroundApp(context);
            if (mForegroundApp.equals("com.tortafen.naviking3d"))
                executeNaviMapMode(strAction);
            else setCloudVRNoResult(context);
        }

        if (nActionID == ACTION_NAVI_MAP_ZOOM_IN) {
            String mForegroundApp = Utility.getForegroundApp(context);
            if (mForegroundApp.equals("com.tortafen.naviking3d"))
                executeNaviMapZoomIn();
            else setCloudVRNoResult(context);
        }

        if (nActionID == ACTION_NAVI_MAP_ZOOM_OUT) {
            String mForegroundApp = Utility.getForegroundApp(context);
            if (mForegroundApp.equals("com.tortafen.naviking3d"))
                executeNaviMapZoomOut();
            else setCloudVRNoResult(context);
        }
        if (nActionID == ACTION_NAVI_ALREADY_EXIST) executeNaviAlreadyExist();
        if (nActionID == ACTION_CLOUD_VR_SEARCH_NO_RESULT) executeNaviSearchFail();
        if (nActionID == ACTION_CLOUD_VR_SEARCH_HOME_NO_RESULT) executeNaviHomeFail();
        if (nActionID == ACTION_CLOUD_VR_SEARCH_COMPANY_NO_RESULT) executeNaviCompanyFail();
        if (nActionID == ACTION_NAVI_MAP_NOT_FOUND) executeMapNotFound(context);
    }

    private void executeNaviList() {
        // Statuses 2 and 1 both enter NAVI_LIST_PAGE and speak the current result's name, but they
        // offer different second choices: next for 2, re-enter for 1. Status 0 and any other value
        // only speak an error and leave the situation unchanged.
        switch (NaviAgent.getNaviListStatus()) {
            case 2:
                VrSituation.setSituation(VrSituation.NAVI_LIST_PAGE);
                setListMainUi(new ListMainUi("NaviList", "請說\"出發\"或\"下一筆\""));
                setTtsPlayInfo(NaviAgent.getNdbResultName() + "，出發還是下一筆");
                break;
            case 1:
                VrSituation.setSituation(VrSituation.NAVI_LIST_PAGE);
                setListMainUi(new ListMainUi("NaviList", "請說\"出發\"或\"重新輸入\""));
                setTtsPlayInfo(NaviAgent.getNdbResultName() + "，出發還是重新輸入");
                break;
            case 0:
            default:
                setTtsPlayInfo("導航資訊錯誤，請重新查詢");
                break;
        }
    }

    private void executeNaviReplace(Context context) {
        // NAVI_LIST_PAGE_ONLY_DEST replaces with mode 0 and NAVI_LIST_PAGE_FULL with mode 3. Each
        // handler picks the target in the same order: home, then company, else the current list
        // result.
        switch (VrSituation.getSituation()) {
            case VrSituation.NAVI_LIST_PAGE_ONLY_DEST:
                if (NaviAgent.isNaviHome())
                    NaviAction.naviToHome(context, 0);
                else if (NaviAgent.isNaviCompany())
                    NaviAction.naviToCompany(context, 0);
                else
                    NaviAction.naviTo(context, 0);
                // The situation stays NAVI_LIST_PAGE_ONLY_DEST after the request, so another
                // replace command issues the request again.
                setTtsPlayInfo("取代目的地，開始規劃路徑");
                break;
            case VrSituation.NAVI_LIST_PAGE_FULL:
                if (NaviAgent.isNaviHome())
                    NaviAction.naviToHome(context, 3);
                else if (NaviAgent.isNaviCompany())
                    NaviAction.naviToCompany(context, 3);
                else
                    NaviAction.naviTo(context, 3);
                setTtsPlayInfo("取代目的地，開始規劃路徑");
                break;
            // Any other situation, NAVI_LIST_PAGE included, gives the no-route reply and sends no
            // request.
            default:
                executeNotPlanNavi();
                break;
        }
    }

    private void executeNaviMid(Context context) {
        // Both list pages set the target as a waypoint with mode 1.
        switch (VrSituation.getSituation()) {
            case VrSituation.NAVI_LIST_PAGE_ONLY_DEST:
                if (NaviAgent.isNaviHome())
                    NaviAction.naviToHome(context, 1);
                else if (NaviAgent.isNaviCompany())
                    NaviAction.naviToCompany(context, 1);
                else
                    NaviAction.naviTo(context, 1);
                setTtsPlayInfo("設為中途點，開始規劃路徑");
                break;
            // This case body is identical to the one above, so the waypoint request does not
            // depend on which list page is active.
            case VrSituation.NAVI_LIST_PAGE_FULL:
                if (NaviAgent.isNaviHome())
                    NaviAction.naviToHome(context, 1);
                else if (NaviAgent.isNaviCompany())
                    NaviAction.naviToCompany(context, 1);
                else
                    NaviAction.naviTo(context, 1);
                setTtsPlayInfo("設為中途點，開始規劃路徑");
                break;
            default:
                executeNotPlanNavi();
                break;
        }
    }

    /**
     * Shared by replace, waypoint and extend when they are called outside their list situations;
     * its text is the same as executeNaviGoFail.
     */
    private void executeNotPlanNavi() {
        setTextMainUi(new TextMainUi("Cmd_Invalid", "尚未規劃導航路徑", "請在邊框兩側變紅時開始說話"));
        setTtsPlayInfo("您尚未規劃導航路徑");
    }

    private void executeNaviExtend(Context context) {
        // Extending the destination is offered only in NAVI_LIST_PAGE_ONLY_DEST. In
        // NAVI_LIST_PAGE_FULL it is reported as no route planned.
        switch (VrSituation.getSituation()) {
            case VrSituation.NAVI_LIST_PAGE_ONLY_DEST:
                if (NaviAgent.isNaviHome())
                    NaviAction.naviToHome(context, 2);
                else if (NaviAgent.isNaviCompany())
                    NaviAction.naviToCompany(context, 2);
                else
                    NaviAction.naviTo(context, 2);
                setTtsPlayInfo("延伸目的地，開始規劃路徑");
                break;
            default:
                executeNotPlanNavi();
                break;
        }
    }

    /**
     * Valid only while the result list is being browsed. NaviAgent moves the position first, and
     * the prompt is then chosen from the new position: when NaviAgent reports the last target, it
     * offers re-enter instead of next.
     */
    private void executeNaviPre() {
        if (VrSituation.getSituation() == VrSituation.NAVI_LIST_PAGE) {
            String strMsg, strTts;
            NaviAgent.setPreTargetPosition();
            if (NaviAgent.isPointToLastTarget()) {
                strMsg = "請說\"出發\"或\"重新輸入\"";
                strTts = "，出發還是重新輸入";
            } else {
                strMsg = "請說\"出發\"或\"下一筆\"";
                strTts = "，出發還是下一筆";
            }
            // Sets the same situation the method just checked for, so the dialog stays on the
            // result list.
            VrSituation.setSituation(VrSituation.NAVI_LIST_PAGE);

            // The listener is notified after the move and before the list UI and the speech are
            // replaced.
            setChangeNaviListPos();
            setListMainUi(new ListMainUi("Navi_Pre", strMsg));
            setTtsPlayInfo(NaviAgent.getNdbResultName() + strTts);
        } else executeNaviCmdFail();
    }

    /**
     * Same flow as executeNaviPre, except that the re-enter prompt is chosen when NaviAgent
     * reports the first target after the move.
     */
    private void executeNaviNext() {
        if (VrSituation.getSituation() == VrSituation.NAVI_LIST_PAGE) {
            String strMsg, strTts;
            NaviAgent.setNextTargetPosition();
            if (NaviAgent.isPointToFirstTarget()) {
                strMsg = "請說\"出發\"或\"重新輸入\"";
                strTts = "，出發還是重新輸入";
            } else {
                strMsg = "請說\"出發\"或\"下一筆\"";
                strTts = "，出發還是下一筆";
            }
            VrSituation.setSituation(VrSituation.NAVI_LIST_PAGE);

            setChangeNaviListPos();
            setListMainUi(new ListMainUi("Navi_Next", strMsg));
            setTtsPlayInfo(NaviAgent.getNdbResultName() + strTts);
        } else executeNaviCmdFail();
    }

    private void executeNaviGo(Context context) {
        // Outside NAVI_LIST_PAGE there is no chosen result, so go gives the no-route reply
        // instead.
        if (VrSituation.getSituation() == VrSituation.NAVI_LIST_PAGE) {
            // A duplicate target stops here and leaves the situation at NAVI_LIST_PAGE.
            if (NaviAgent.checkTargetAlreadyExist()) {
                executeNaviAlreadyExist();
                return;
            }
            // Empty_Status starts navigation directly. Dest_Only_Status moves to
            // NAVI_LIST_PAGE_ONLY_DEST, where the user can replace, add a waypoint or extend.
            // Full_Status moves to NAVI_LIST_PAGE_FULL, where the user can replace the waypoint or
            // the destination. Any other status gives no reply.
            switch (NaviAgent.getTargetStatus()) {
                // With an empty route, navigation starts at once with mode 0, and the situation is
                // not changed.
                case NaviAction.Empty_Status:
                    NaviAction.naviTo(context, 0);
                    setTtsPlayInfo("導航到" + NaviAgent.getNdbResultName() + "，開始規劃路徑");
                    break;
                case NaviAction.Dest_Only_Status:
                    // Records setting 0 before asking the user to choose; the home and company
                    // handlers record 1 and 2 instead.
                    NaviAgent.setNaviSetting(0);
                    VrSituation.setSituation(VrSituation.NAVI_LIST_PAGE_ONLY_DEST);
                    setListMainUi(new ListMainUi("NaviSelect_DestOnly", "請選擇"));
                    setTtsPlayInfo(NaviAgent.getNdbResultName() + "，要取代目的地，設為中途點，還是延伸目的地");
                    break;
                case NaviAction.Full_Status:
                    NaviAgent.setNaviSetting(0);
                    VrSituation.setSituation(VrSituation.NAVI_LIST_PAGE_FULL);
                    setListMainUi(new ListMainUi("NaviSelect_Full", "請選擇"));
                    setTtsPlayInfo(NaviAgent.getNdbResultName() + "，要取代中途點，還是取代目的地");
                    break;
            }
        } else executeNaviGoFail();
    }

    /**
     * Needs home info to be set; otherwise it speaks and returns without touching the situation.
     * Unlike go, it reads getNavikingNaviStatus rather than getTargetStatus, makes no duplicate
     * check, and its prompts carry no result name. A status outside the three cases gives no
     * reply.
     */
    private void executeNaviHome(Context context) {
        if (!NaviAction.checkNaviHomeInfo()) {
            setTtsPlayInfo("尚未設定家的位置");
            return;
        }

        switch (NaviAgent.getNavikingNaviStatus()) {
            case NaviAction.Full_Status:
                NaviAgent.setNaviSetting(1);
                VrSituation.setSituation(VrSituation.NAVI_LIST_PAGE_FULL);
                setListMainUi(new ListMainUi("NaviSelect_Full", "請選擇"));
                setTtsPlayInfo("要取代中途點，還是取代目的地");
                break;
            case NaviAction.Dest_Only_Status:
                NaviAgent.setNaviSetting(1);
                VrSituation.setSituation(VrSituation.NAVI_LIST_PAGE_ONLY_DEST);
                setListMainUi(new ListMainUi("NaviSelect_DestOnly", "請選擇"));
                setTtsPlayInfo("要取代目的地，設為中途點，還是延伸目的地");
                break;
            case NaviAction.Empty_Status:
                // Home goes directly to navigation with mode 0 when no route is present, so no
                // choice page is shown.
                NaviAction.naviToHome(context, 0);
                setTtsPlayInfo("導航回家");
                break;
        }
    }

    /**
     * Same flow as executeNaviHome, but it checks the company info and records setting 2.
     */
    private void executeNaviCompany(Context context) {
        if (!NaviAction.checkNaviCompanynfo()) {
            setTtsPlayInfo("尚未設定公司的位置");
            return;
        }

        switch (NaviAgent.getNavikingNaviStatus()) {
            case NaviAction.Full_Status:
                NaviAgent.setNaviSetting(2);
                VrSituation.setSituation(VrSituation.NAVI_LIST_PAGE_FULL);
                setListMainUi(new ListMainUi("NaviSelect_Full", "請選擇"));
                setTtsPlayInfo("要取代中途點，還是取代目的地");
                break;
            case NaviAction.Dest_Only_Status:
                NaviAgent.setNaviSetting(2);
                VrSituation.setSituation(VrSituation.NAVI_LIST_PAGE_ONLY_DEST);
                setListMainUi(new ListMainUi("NaviSelect_DestOnly", "請選擇"));
                setTtsPlayInfo("要取代目的地，設為中途點，還是延伸目的地");
                break;
            case NaviAction.Empty_Status:
                NaviAction.naviToCompany(context, 0);
                setTtsPlayInfo("導航回公司");
                break;
        }
    }

    private void executeCancelNaviRouting() {
        // Asks the navigation engine over AIDL whether route guidance is running before it
        // cancels. If the remote call fails, the exception is only printed and nothing is spoken.
        try {
            if (NaviKingEngineApi.getAidl().isRouteGuideGroupRunning()) {
                NaviAction.cancelNaviRouting();
                setTtsPlayInfo("結束導航");
            } else setTtsPlayInfo("尚未規劃導航路徑");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void executeNaviMapMode(String strMode) {
        // Matching uses exact equals on whole phrases. A phrase that matches none of them changes
        // no mode, yet the confirmation below is still spoken.
        if (strMode.equals("切換地圖"))
            NaviAction.changeNaviMapMode(4);
        else if (strMode.equals("鳥瞰模式") || strMode.equals("鳥瞰") || strMode.equals("建物"))
            NaviAction.changeNaviMapMode(0);
        else if (strMode.equals("三低駕駛") || strMode.equals("駕駛模式") || strMode.equals("賽車"))
            NaviAction.changeNaviMapMode(1);
        else if (strMode.equals("車頭朝上") || strMode.equals("車頭在上"))
            NaviAction.changeNaviMapMode(2);
        else if (strMode.equals("地圖朝北") || strMode.equals("正北在上") || strMode.equals("朝北"))
            NaviAction.changeNaviMapMode(3);
        setTtsPlayInfo("切換地圖模式");
    }

    private void executeNaviMapZoomIn() {
        NaviAction.setNaviMapZoomIn();
        setTtsPlayInfo("地圖放大");
    }

    private void executeNaviMapZoomOut() {
        NaviAction.setNaviMapZoomOut();
        setTtsPlayInfo("地圖縮小");
    }

    /**
     * Also reached from executeNaviGo when NaviAgent reports that the chosen target is already in
     * the list. It leaves the situation as it is.
     */
    private void executeNaviAlreadyExist() {
        setTextMainUi(new TextMainUi("VR_Reset", "位置已在清單中", "請重新輸入"));
        setTtsPlayInfo("您說的位置已在清單中，請重新輸入");
    }

    /**
     * Given by previous and next when they are called outside NAVI_LIST_PAGE.
     */
    private void executeNaviCmdFail() {
        setTextMainUi(new TextMainUi("Cmd_Invalid", "不知道您的意思", "請重新輸入"));
        setTtsPlayInfo("我不知道您的意思，請重新輸入");
    }

    private void executeNaviGoFail() {
        setTextMainUi(new TextMainUi("Cmd_Invalid", "尚未規劃導航路徑", "請在邊框兩側變紅時開始說話"));
        setTtsPlayInfo("您尚未規劃導航路徑");
    }

    /**
     * The three search-failure replies only show text and speak; they change neither the
     * navigation state nor the situation.
     */
    private void executeNaviSearchFail() {
        setTextMainUi(new TextMainUi("CloudNoSearchResult", "找不到導航目的地", "請您重新搜尋"));
        setTtsPlayInfo("找不到導航目的地，請再說一次");
    }

    private void executeNaviHomeFail() {
        setTextMainUi(new TextMainUi("CloudNoSearchHomeResult", "找不到家的位置", "請您重新搜尋"));
        setTtsPlayInfo("尚未設定家的位置，請再說一次");
    }

    private void executeNaviCompanyFail() {
        setTextMainUi(new TextMainUi("CloudNoSearchCompanyResult", "找不到公司的位置", "請您重新搜尋"));
        setTtsPlayInfo("尚未設定公司的位置，請再說一次");
    }

    private void executeMapNotFound(Context context) {
        // Opens the navigation app by its spoken label through CommonAction, then tells the user
        // that map data must be downloaded before trying again.
        CommonAction commonAction = new CommonAction(context);
        commonAction.open("導航");
        setTtsPlayInfo("尚未下載圖資，下載圖資後，請重新操作");
    }
}
