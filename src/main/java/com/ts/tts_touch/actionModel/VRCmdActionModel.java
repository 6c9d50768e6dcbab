/*
 * Turns a recognized voice command into screen content and a phrase to speak. setVRAction
 * dispatches each command code to one private handler. Most handlers read the shared VrSituation
 * value to decide what the command means, so select, confirm, cancel, yes, no and paging depend on
 * the page the user is on. Selecting a contact moves the situation to CONTACT_PREPARED_TO_CALL,
 * which a later yes command needs before it places a call. Results go out through the inherited
 * setTtsPlayInfo, setListMainUi and setTextMainUi methods, or straight into the mTTS_Info field.
 */
package com.ts.tts_touch.actionModel;

import android.content.Context;

import com.velvera.Utility;
import com.velvera.vr.VRBroadcastManager;
import com.velvera.vr.VrSituation;
import com.velvera.vr.action.CommonAction;
import com.velvera.vr.action.BRIVALORMusicAction;
import com.velvera.vr.action.NaviAction;
import com.velvera.vr.action.PhoneAction;
import com.velvera.vr.agent.ContactAgent;
import com.velvera.vr.agent.BrivalorAgent;
import com.velvera.vr.agent.NaviAgent;
import com.velvera.vr.musicModel.MusicAgent;
import com.ts.tts_touch.R;

import static com.tortafen.api.voice.LocalAsrVoiceAction.*;

/**
 * Handles voice commands ACTION_VR_CLOSE to ACTION_VR_BACK_TO_NAVI by showing a screen and
 * setting the text to speak. Most branches depend on the current VrSituation value, so the same
 * command behaves differently from one situation to another.
 */
public class VRCmdActionModel extends BaseActionModel {
    @Override
    public void setVRAction(Context context, int cmd, String cmdString, String keyword) {

        // A code not listed here matches no case, so nothing is shown and no speech text is set.
        switch (cmd) {
            case ACTION_VR_CLOSE:
                executeCloseVR(context);
                break;

            case ACTION_VR_SELECT:
                executeSelectCmd(context, cmdString, keyword);
                break;

            case ACTION_VR_CONFIRM:
                executePhoneCall(context);
                break;

            case ACTION_VR_CANCEL:
                executeCancelItem(context, keyword);
                break;

            case ACTION_VR_RESET:
                executeResetVR();
                break;

            case ACTION_VR_SORRY:
                executeSorryCmd(context);
                break;

            case ACTION_VR_JOKE:
                executeJokeCmd(context);
                break;

            case ACTION_VR_CHOOSE_YES:
                executeChooseYes(context);
                break;

            case ACTION_VR_CHOOSE_NO:
                executeChooseNo();
                break;

            case ACTION_VR_PRE_PAGE:
                executePrePage(context, cmdString);
                break;

            case ACTION_VR_NEXT_PAGE:
                executeNextPage(context, cmdString);
                break;

            case ACTION_VR_BACK_TO_HOME:
                executeBackToHome(context, cmdString);
                break;

            case ACTION_VR_BACK_TO_NAVI:
                executeBackToNavi(context);
                break;

        }
    }

    private void executeCloseVR(Context context) {
        String closeVR = Utility.getCloseVRText(context);
        setTtsPlayInfo(closeVR);
    }

    private void executeSelectCmd(Context context, String cmdString, String keyword) {

        // The full spoken phrase is used only by the fallback branch at the end, which broadcasts
        // it and speaks it back.
        String cmd = cmdString + keyword;
        int vrSituation = VrSituation.getSituation();
        // The filter reduces the keyword to its number part, which may be written in digits or in
        // Chinese numerals. Digits are parsed directly and anything else goes through the Chinese
        // numeral converter.
        String realNumber = Utility.getVRSelectNumberFilter(keyword);
        int selectNumber;
        int playPosition;

        try {
            if (Utility.isNumeric(realNumber)) {
                selectNumber = Integer.parseInt(realNumber);
                playPosition = Integer.parseInt(realNumber); //要播放的真正位置
            } else {
                selectNumber = Utility.chineseNumber2Int(realNumber);
                playPosition = selectNumber; //要播放的真正位置
            }
        } catch (NumberFormatException e) {
            // A number that cannot be parsed ends the command here with the nothing-to-select
            // prompt, before any list or agent is touched.
            e.printStackTrace();
            selectFail();
            return;
        }

        // Spoken positions are 1-based and the lists are 0-based, so saying 3 selects index 2 and
        // saying 0 gives -1.
        playPosition--; //要播放的真正位置


        // Each list page has its own handler, and every handler receives the 0-based index.
        if (vrSituation == VrSituation.LOCAL_MUSIC_LIST) {
            selectLocalMusic(context, playPosition);
        } else if (vrSituation == VrSituation.BRIVALOR_LIST_PAGE) {
            selectBrivalorMusic(context, playPosition);
        } else if (vrSituation == VrSituation.CONTACT_LIST_PAGE) {
            selectContact(playPosition);
        } else if (vrSituation == VrSituation.NAVI_LIST_PAGE) {
            selectNavi(context, playPosition);
        } else if (vrSituation == VrSituation.OPEN_MUSIC_PAGE) {
            selectOpenMusic(context, playPosition);
        } else if (vrSituation == VrSituation.OPEN_MOVIE_PAGE) {
            selectOpenMovie(context, playPosition);
        } else {
            // 控制自家程式動作
            VRBroadcastManager.sendVrCommonAction(context, cmd, selectNumber);
            setTtsPlayInfo(cmd);
        }

    }

    private void selectLocalMusic(Context context, int position) {
        // Playback starts only when the agent reports that the index exists. The title to speak is
        // read from the now-playing info, so it is fetched after playback begins.
        if (MusicAgent.isSelectedPositionExist(position)) {
            MusicAgent.executePlayMusic(context, position);
            String title = MusicAgent.getPlayingMusicInfo().mTitle;
            setTtsPlayInfo("播放" + title);
        } else {
            setListMainUi(new ListMainUi("Music_Not_Found", "清單中找不到音樂"));
            setTtsPlayInfo("清單中找不到音樂，請再說一次");
        }
    }

    private void selectBrivalorMusic(Context context, int position) {
        // This checks only that the playlist exists, not that the index is in range. The music
        // info is fetched twice, once for the id to play and once for the name to speak.
        boolean isMyPlayListExist = BrivalorAgent.checkMyPlayListExist();
        if (isMyPlayListExist) {
            BRIVALORMusicAction brivalorMusicAction = new BRIVALORMusicAction(context);
            brivalorMusicAction.playMyPlayList(context, BrivalorAgent.getMusicInfo(position).getMusicId());
            setTtsPlayInfo("播放" + BrivalorAgent.getMusicInfo(position).getMusicName());
        } else {
            setListMainUi(new ListMainUi("Music_Not_Found", "清單中找不到音樂"));
            setTtsPlayInfo("清單中找不到音樂，請再說一次");
        }
    }


    private void selectContact(int position) {
        String callerName;
        String callerNum;
        String confirmCall;

        if (ContactAgent.isSelectedPosExist(position)) {
            // CONTACT_PREPARED_TO_CALL is the state in which executeChooseYes places the call.
            // executePhoneCall also accepts it.
            VrSituation.setSituation(VrSituation.CONTACT_PREPARED_TO_CALL);
            // The name and number below are read through getPreparedCallerInfo, so the position
            // must be stored first.
            ContactAgent.setContactInfoListPosition(position);
            callerName = ContactAgent.getPreparedCallerInfo().getContactName();
            callerNum = Utility.getCallNumberFormat(ContactAgent.getPreparedCallerInfo().getContactNumber());
            // The name and the formatted number are joined with no separator for the confirmation
            // card, while the spoken prompt uses only the name.
            confirmCall = callerName + callerNum;
            setTextMainUi(new TextMainUi("Confirm_CallNumber", "是否確定打電話給", confirmCall));
            setTtsPlayInfo("打電話給" + callerName + "，請說確定或取消");

        } else {
            setListMainUi(new ListMainUi("Contact_List_Not_Found", "清單中找不到連絡人"));
            setTtsPlayInfo("清單中找不到連絡人，請再說一次");
        }
    }

    private void selectNavi(Context context, int position) {

        if (NaviAgent.checkTargetPostionExist(position)) {
            // Only the first three results can be chosen. Index -1 (spoken 0) or any index of 3
            // and above is answered as cancelled, even when the agent reports that the index
            // exists.
            if (position == -1 || position >= 3) {
                setTtsPlayInfo("已取消");
            } else if (position < 3) {

                int targetStatus = NaviAgent.getTargetStatus();

                // Each handled status stores the position before it speaks. Dest_Only_Status
                // moves to NAVI_LIST_PAGE_ONLY_DEST, Full_Status to NAVI_LIST_PAGE_FULL, and
                // Empty_Status starts navigation at once. Any other status stores nothing and reports not found.
                switch (targetStatus) {
                    case NaviAction.Dest_Only_Status:
                        NaviAgent.setNaviPosition(position);
                        VrSituation.setSituation(VrSituation.NAVI_LIST_PAGE_ONLY_DEST);
                        setListMainUi(new ListMainUi("NaviSelect_DestOnly", "請選擇"));
                        setTtsPlayInfo(NaviAgent.getNdbResultName() + "，要取代目的地，設為中途點，還是延伸目的地");
                        break;

                    case NaviAction.Full_Status:
                        NaviAgent.setNaviPosition(position);
                        VrSituation.setSituation(VrSituation.NAVI_LIST_PAGE_FULL);
                        setListMainUi(new ListMainUi("NaviSelect_Full", "請選擇"));
                        setTtsPlayInfo(NaviAgent.getNdbResultName() + "，要取代中途點，還是取代目的地");
                        break;

                    case NaviAction.Empty_Status:
                        NaviAgent.setNaviPosition(position);
                        NaviAction.naviTo(context, 0);
                        setTtsPlayInfo("導航到" + NaviAgent.getNdbResultName() + "，開始規劃路徑");
                        break;

                    default:
                        setListMainUi(new ListMainUi("Navi_Not_Found", "清單中找不到導航目的地"));
                        setTtsPlayInfo("清單中找不到導航目的地，請再說一次");
                        break;
                }

            }

        } else { //搜尋結果找不到地點
            setListMainUi(new ListMainUi("Navi_Not_Found", "清單中找不到導航目的地"));
            setTtsPlayInfo("清單中找不到導航目的地，請再說一次");
        }


    }

    private void selectOpenMusic(Context context, int position) {
        CommonAction commonAction = new CommonAction(context);
        String openMusicApp = "";
        // The index picks an entry of the music_apps array resource, and only indexes 0 to 2 open
        // an app. For any other index the name stays empty, nothing is opened and only the prefix
        // is spoken.
        String[] musicApps = context.getResources().getStringArray(R.array.music_apps);

        switch (position) {
            case 0:
            case 1:
            case 2:
                openMusicApp = musicApps[position];
                commonAction.open(openMusicApp);
                break;


        }
        setTtsPlayInfo("開啟" + openMusicApp);
    }

    private void selectOpenMovie(Context context, int position) {
        CommonAction commonAction = new CommonAction(context);
        String openMovieApp = "";
        // The index picks from the video_apps array, and only indexes 0 and 1 open an app. Any
        // other index leaves the name empty, opens nothing and speaks only the prefix.
        String[] videoApps = context.getResources().getStringArray(R.array.video_apps);

        switch (position) {
            case 0:
            case 1:
                openMovieApp = videoApps[position];
                commonAction.open(openMovieApp);
                break;

        }
        setTtsPlayInfo("開啟" + openMovieApp);
    }

    /**
     * This runs when the selected number cannot be parsed. It shows the invalid-command card with
     * a hint about when to speak.
     */
    private void selectFail() {
        setTextMainUi(new TextMainUi("Cmd_Invalid",
                "沒有可以選擇的項目",
                "請在邊框兩側變紅時開始說話"));

        setTtsPlayInfo("沒有可以選擇的項目");
    }

    /**
     * Confirm accepts the contact list page as well as the prepared-call state. executeChooseYes
     * accepts only the prepared-call state.
     */
    private void executePhoneCall(Context context) {
        int vrSituation = VrSituation.getSituation();

        // A call is placed only while a contact list or a call confirmation is active.
        // Otherwise the command is rejected.
        if (vrSituation == VrSituation.CONTACT_LIST_PAGE || vrSituation == VrSituation.CONTACT_PREPARED_TO_CALL) {
            PhoneAction.call(context);
            setTtsPlayInfo("已撥打", 2000);

        } else {
            setTextMainUi(new TextMainUi("Cmd_Invalid",
                    "您說的指令無效",
                    "請在邊框兩側變紅時開始說話"));
            setTtsPlayInfo("您說的指令無效");
        }
    }

    private void executeCancelItem(Context context, String keyword) {
        // A keyword that matches navigation cancels routing in any situation. Otherwise the
        // situation decides between the call-cancel phrase and the close-VR text.
        if (Utility.isMatchKeyword(keyword, "導航")) {
            NaviAction.cancelNaviRouting();
            setTtsPlayInfo("取消導航");
        } else {
            int vrSituation = VrSituation.getSituation();
            if (vrSituation == VrSituation.CONTACT_LIST_PAGE
                    || vrSituation == VrSituation.CONTACT_CALL_IN
                    || vrSituation == VrSituation.CONTACT_PREPARED_TO_CALL
                    || vrSituation == VrSituation.CONTACT_PHONE_CALLING) { // 電話結果為空時

                // Only the phrase is set here. No call is ended and the situation is left as it
                // was.
                setTtsPlayInfo("已取消撥打");
            } else {

                String closeVR = Utility.getCloseVRText(context);
                setTtsPlayInfo(closeVR);

            }

        }
    }

    /**
     * A reset shows the re-enter prompt with an empty hint and does not change the situation.
     */
    private void executeResetVR() {
        setTextMainUi(new TextMainUi("VR_Reset", "請重新輸入", ""));
        setTtsPlayInfo("請重新輸入");
    }

    private void executeSorryCmd(Context context) {
        String sorryInfo = Utility.getSorryText(context);
        setTextMainUi(new TextMainUi("SaySorry", sorryInfo, "請再說一次"));
        setTtsPlayInfo(sorryInfo);
    }

    private void executeJokeCmd(Context context) {
        // The joke text is written straight into the field rather than through setTtsPlayInfo, and
        // no screen is set.
        mTTS_Info = Utility.getJokeText(context);
    }

    /**
     * Yes places a call only after selectContact has set CONTACT_PREPARED_TO_CALL. In any other
     * situation the generic help prompt is shown.
     */
    private void executeChooseYes(Context context) {
        int vrSituation = VrSituation.getSituation();

        if (vrSituation == VrSituation.CONTACT_PREPARED_TO_CALL) {
            chooseYesPhoneCall(context);
        } else {
            chooseError();
        }
    }

    private void executeChooseNo() {
        int vrSituation = VrSituation.getSituation();

        // Only the velvera and radio pages accept "no" with a closing phrase. All others fall to
        // chooseError.
        if (vrSituation == VrSituation.OPEN_VELVERA_PAGE
                || vrSituation == VrSituation.OPEN_RADIO_PAGE) {
            setTtsPlayInfo("很高興為您服務");
        } else {
            chooseError();
        }
    }

    /**
     * This places the same call and speaks the same phrase as the confirm path in
     * executePhoneCall.
     */
    private void chooseYesPhoneCall(Context context) {
        PhoneAction.call(context);
        setTtsPlayInfo("已撥打", 2000);
    }

    /**
     * Yes and no share this fallback when they arrive outside the situations they apply to.
     */
    private void chooseError() {
        setTextMainUi(new TextMainUi("Cmd_Invalid",
                "有什麼可以幫您?",
                "請在邊框兩側變紅時開始說話"));
        setTtsPlayInfo("有審麼可以幫您");
    }

    private void executePrePage(Context context, String cmdString) {
        int vrSituation = VrSituation.getSituation();

        // The music, streaming and contact lists show a paging prompt locally. Any other situation
        // broadcasts the raw command and speaks it back.
        if (vrSituation == VrSituation.LOCAL_MUSIC_LIST) {
            setListMainUi(new ListMainUi("Pre_Page", "請說\"第幾首\"，來選擇您要聽的歌"));
            setTtsPlayInfo("上一頁");

        } else if (vrSituation == VrSituation.BRIVALOR_LIST_PAGE) {
            setListMainUi(new ListMainUi("Pre_Page", "請說\"第幾首\"，來選擇您要聽的歌"));
            setTtsPlayInfo("上一頁");

        } else if (vrSituation == VrSituation.CONTACT_LIST_PAGE) {
            setListMainUi(new ListMainUi("Pre_Page", "請說\"第幾首\"，來選擇您要撥打的聯絡人"));
            setTtsPlayInfo("上一頁");

        } else {
            // This overload of sendVrCommonAction sends only the command text, with no number.
            VRBroadcastManager.sendVrCommonAction(context, cmdString);
            setTtsPlayInfo(cmdString);
        }
    }

    private void executeNextPage(Context context, String cmdString) {
        int vrSituation = VrSituation.getSituation();

        // The music, streaming and contact lists show a paging prompt locally. Any other situation
        // broadcasts the raw command and speaks it back.
        if (vrSituation == VrSituation.LOCAL_MUSIC_LIST) {
            setListMainUi(new ListMainUi("Next_Page", "請說\"第幾首\"，來選擇您要聽的歌"));
            setTtsPlayInfo("下一頁");

        } else if (vrSituation == VrSituation.BRIVALOR_LIST_PAGE) {
            setListMainUi(new ListMainUi("Next_Page", "請說\"第幾首\"，來選擇您要聽的歌"));
            setTtsPlayInfo("下一頁");

        } else if (vrSituation == VrSituation.CONTACT_LIST_PAGE) {
            setListMainUi(new ListMainUi("Next_Page", "請說\"第幾筆\"，來選擇您要撥打的聯絡人"));
            setTtsPlayInfo("下一頁");

        } else {
            // As in executePrePage, any situation that is not one of the three lists gets the raw
            // command broadcast and spoken back.
            VRBroadcastManager.sendVrCommonAction(context, cmdString);
            setTtsPlayInfo(cmdString);
        }
    }

    /**
     * The spoken command is passed to close, and the same phrase is set in every situation.
     */
    private void executeBackToHome(Context context, String cmdString) {
        CommonAction commonAction = new CommonAction(context);
        commonAction.close(cmdString);
        setTtsPlayInfo("回首頁");
    }

    /**
     * This opens the target named by the fixed navigation string, whatever the current situation
     * is.
     */
    private void executeBackToNavi(Context context) {
        CommonAction commonAction = new CommonAction(context);
        commonAction.open("導航");
        setTtsPlayInfo("回導航");
    }
}
