/*
 * Turns a recognized sentence into a LocalAsrVoiceAction by keyword matching. The constructor
 * fills a map from each action type constant to the keyword array that VoiceCommandManager
 * supplies. getVoiceAction then offers the sentence to each command category in turn, passing this
 * parser. findAsrVoiceActionByType does the per-type work: fetch the type's keywords, pick the
 * first one contained in the sentence after special-case filtering and exact-phrase exclusions,
 * and split the remaining text off as the command target. If no category yields an action, the
 * sentence is rejected with VoiceActionNotFoundException.
 */
package com.tortafen.api.voice;

import android.content.Context;

import com.tortafen.api.voice.type.VelveRa;
import com.tortafen.api.voice.type.Common;
import com.tortafen.api.voice.type.Fm;
import com.tortafen.api.voice.type.MediaPlayer;
import com.tortafen.api.voice.type.Music;
import com.tortafen.api.voice.type.Navi;
import com.tortafen.api.voice.type.Phone;
import com.tortafen.api.voice.type.VrCmd;
import com.tortafen.api.voice.type.Wakeup;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.tortafen.api.voice.LocalAsrVoiceAction.*;

public class LocalAsrResultParser {
    public LocalAsrResultParser(final VoiceCommandManager commandManager) {


        // Keyed by the LocalAsrVoiceAction type constants. Every type later passed to
        // findAsrVoiceActionByType must be put here, since a missing key gives a null list that
        // findMatchCommand cannot iterate. The arrays are stored as returned, and their order
        // decides which keyword wins.
        mCommandListHashMap = new HashMap<Integer, String[]>();
        /**music*/
        mCommandListHashMap.put(ACTION_MUSIC_PLAY_RANDOMIZE, commandManager.getMusicRandomize());
        mCommandListHashMap.put(ACTION_MUSIC_NEXT, commandManager.getMusicNext());
        mCommandListHashMap.put(ACTION_MUSIC_PREV, commandManager.getMusicPrev());
        mCommandListHashMap.put(ACTION_MUSIC_PLAY, commandManager.getMusicPlay());
        mCommandListHashMap.put(ACTION_MUSIC_REPLAY, commandManager.getMusicReplay());
        mCommandListHashMap.put(ACTION_MUSIC_PAUSE, commandManager.getMusicPause());
        mCommandListHashMap.put(ACTION_MUSIC_LIST_SELECT, commandManager.getMusicListSelect());

        /**phone func*/
        mCommandListHashMap.put(ACTION_PHONE_ACCEPT, commandManager.getPhoneAccept());
        mCommandListHashMap.put(ACTION_PHONE_REJECT, commandManager.getPhoneReject());
        mCommandListHashMap.put(ACTION_PHONE_CHECK_CONTACT, commandManager.getPhoneCheckContact());
        mCommandListHashMap.put(ACTION_PHONE_CALL_PERSON, commandManager.getPhoneCallPerson());
        mCommandListHashMap.put(ACTION_PHONE_CALL_NUMBER, commandManager.getPhoneCallNumber());
        mCommandListHashMap.put(ACTION_PHONE_CALL_AGAIN, commandManager.getPhoneCallAgain());

        /**Media Player*/
        mCommandListHashMap.put(ACTION_MEDIA_VOL_UP, commandManager.getMediaVolUp());
        mCommandListHashMap.put(ACTION_MEDIA_VOL_DOWN, commandManager.getMediaVolDown());
        mCommandListHashMap.put(ACTION_MEDIA_VOL_MUTE, commandManager.getMediaVolMute());
        mCommandListHashMap.put(ACTION_MEDIA_VOL_CANCEL_MUTE, commandManager.getMediaVolCancelMute());
        mCommandListHashMap.put(ACTION_MEDIA_PLAY_MOVIE, commandManager.getMediaPlayMovie());

        /**Fm*/
        mCommandListHashMap.put(ACTION_FM_SEEK_NEXT, commandManager.getFmSeekNext());
        mCommandListHashMap.put(ACTION_FM_SEEK_PREV, commandManager.getFmSeekPrev());
        mCommandListHashMap.put(ACTION_FM_CHANNEL_NEXT, commandManager.getFmChannelNext());
        mCommandListHashMap.put(ACTION_FM_CHANNEL_PREV, commandManager.getFmChannelPrev());
        mCommandListHashMap.put(ACTION_FM_TO_CHANNEL_NUMBER, commandManager.getFmToChannelNumber());

        // AM channel numbers share the "<>" placeholder removal in filterSpecialType with FM, but
        // not the removal of "點", which applies to FM only.
        mCommandListHashMap.put(ACTION_AM_TO_CHANNEL_NUMBER, commandManager.getAmToChannelNumber());
        mCommandListHashMap.put(ACTION_FM_TO_STATION_NAME, commandManager.getFmToStationName());

        /**Common*/
        mCommandListHashMap.put(ACTION_COMMON_OPEN, commandManager.getCommonOpen());
        mCommandListHashMap.put(ACTION_COMMON_CLOSE, commandManager.getCommonClose());

        /**VR*/
        mCommandListHashMap.put(ACTION_VR_CLOSE, commandManager.getVRClose());
        mCommandListHashMap.put(ACTION_VR_SELECT, commandManager.getVRSelect());
        mCommandListHashMap.put(ACTION_VR_CONFIRM, commandManager.getVRConfirm());
        mCommandListHashMap.put(ACTION_VR_CANCEL, commandManager.getVRCancel());
        mCommandListHashMap.put(ACTION_VR_RESET, commandManager.getVRReset());
        mCommandListHashMap.put(ACTION_VR_SORRY, commandManager.getVRSorry());
        mCommandListHashMap.put(ACTION_VR_JOKE, commandManager.getVRJoke());
        mCommandListHashMap.put(ACTION_VR_CHOOSE_YES, commandManager.getVRChooseYes());
        mCommandListHashMap.put(ACTION_VR_CHOOSE_NO, commandManager.getVRChooseNo());
        mCommandListHashMap.put(ACTION_VR_PRE_PAGE, commandManager.getVRPrePage());
        mCommandListHashMap.put(ACTION_VR_NEXT_PAGE, commandManager.getVRNextPage());
        mCommandListHashMap.put(ACTION_VR_BACK_TO_HOME, commandManager.getVRBackToHome());
        mCommandListHashMap.put(ACTION_VR_BACK_TO_NAVI, commandManager.getVRBackToNavi());

        /**Navi*/
        mCommandListHashMap.put(ACTION_NAVI_PRE, commandManager.getNaviPre());
        mCommandListHashMap.put(ACTION_NAVI_NEXT, commandManager.getNaviNext());
        mCommandListHashMap.put(ACTION_NAVI_GO, commandManager.getNaviGo());
        mCommandListHashMap.put(ACTION_NAVI_REPLACE, commandManager.getNaviReplace());
        mCommandListHashMap.put(ACTION_NAVI_MID, commandManager.getNaviMid());
        mCommandListHashMap.put(ACTION_NAVI_EXTEND, commandManager.getNaviExtend());
        mCommandListHashMap.put(ACTION_NAVI_HOME, commandManager.getNaviHome());
        mCommandListHashMap.put(ACTION_NAVI_COMPANY, commandManager.getNaviCompany());
        mCommandListHashMap.put(ACTION_NAVI_CANCEL, commandManager.getNaviCancel());
        mCommandListHashMap.put(ACTION_NAVI_MAP_MODE, commandManager.getNaviMapMode());
        mCommandListHashMap.put(ACTION_NAVI_MAP_ZOOM_IN, commandManager.getNaviMapZoomIn());
        mCommandListHashMap.put(ACTION_NAVI_MAP_ZOOM_OUT, commandManager.getNaviMapZoomOut());

        /**VelveRa*/
        mCommandListHashMap.put(ACTION_VELVERA_OPEN_CMD, commandManager.getVelveRaOpenCmd());
        mCommandListHashMap.put(ACTION_VELVERA_TMC_CMD, commandManager.getVelveRaTmcCmd());

        /**Wakeup*/
        mCommandListHashMap.put(ACTION_WAKEUP_SET_THRESHOLD, commandManager.getWakeupSetThresHold());
        mCommandListHashMap.put(ACTION_WAKEUP_GET_THRESHOLD, commandManager.getWakeupGetThresHold());
        mCommandListHashMap.put(ACTION_WAKEUP_SET_NAME, commandManager.getWakeupSetName());
        mCommandListHashMap.put(ACTION_WAKEUP_GET_NAME, commandManager.getWakeupGetName());

    }

    HashMap<Integer, String[]> mCommandListHashMap;

    /**
     * Each list below holds whole sentences for which one generic keyword in
     * checkSpecialCmdCanNotUsingMatchKeyword must not count as a match; the comparison is exact
     * equality with the entire sentence, not containment.
     */
    static String[] naviWordList = new String[]{"導航回家", "導航回公司", "取消導航", "回導航", "停止導航", "結束導航", "導航停止", "導航結束", "導航地圖"};
    static String[] finishWordList = new String[]{"結束導航", "導航結束"};
    static String[] closeWordList = new String[]{"關閉聲控", "關閉聲音"};
    static String[] cancelWordList = new String[]{"取消導航", "取消聲控", "取消靜音", "導航取消"};
    static String[] mapWordList = new String[]{"地圖朝北"};
    static String[] playWordList = new String[]{"隨機播放", "播放下一首", "播放上一首", "重新播放", "暫停播放", "播放音樂", "播放影片"};

    /**
     * Category order is the precedence: a sentence that several categories could accept goes to
     * the earliest, for example Music before Phone before Navi, so reordering these calls changes
     * which action wins.
     */
    public LocalAsrVoiceAction getVoiceAction(Context context, String result) throws IllegalStateException, VoiceActionNotFoundException {
        LocalAsrVoiceAction commandAction;

        commandAction = Music.getVoiceAction(context, this, result);
        if (commandAction != null)
            return commandAction;

        commandAction = Phone.getVoiceAction(context, this, result);
        if (commandAction != null)
            return commandAction;

        commandAction = MediaPlayer.getVoiceAction(context, this, result);
        if (commandAction != null)
            return commandAction;

        commandAction = Fm.getVoiceAction(context, this, result);
        if (commandAction != null)
            return commandAction;

        commandAction = Common.getVoiceAction(context, this, result);
        if (commandAction != null)
            return commandAction;

        commandAction = VrCmd.getVoiceAction(context, this, result);
        if (commandAction != null)
            return commandAction;

        commandAction = Navi.getVoiceAction(context, this, result);
        if (commandAction != null)
            return commandAction;

        commandAction = VelveRa.getVoiceAction(context, this, result);
        if (commandAction != null)
            return commandAction;

        commandAction = Wakeup.getVoiceAction(context, this, result);
        if (commandAction != null)
            return commandAction;

        // Reached only when all nine categories returned null.
        throw new VoiceActionNotFoundException();
    }

    /**
     * 以local 模組資料尋找
     * @param result
     * @param type
     * @return
     */
    public LocalAsrVoiceAction findAsrVoiceActionByType(Context context, String result, int type) {

        String[] originList = getCommandListByType(context, type);

        // If the list holds "打給" and the sentence is "打給王大明", that keyword has no exclusion list,
        // so it is returned; the target computed next is "王大明".
        String commandName =  findMatchCommand(originList, result, type);
        if (commandName == null)
            return null;

        // Uses the filtered keyword, so placeholders and stripped characters are already gone when
        // the sentence is split.
        String targetName = getCommandTargetNameByCommandName(result, commandName);

        return new LocalAsrVoiceAction(result, commandName, targetName, type);

    }

    private String[] getCommandListByType(Context context, int type){
        String[] list;

        list = mCommandListHashMap.get(type);

        return list;
    }

    /**
     * 從指令清單中，依照清單順序查找，第一個出現在 result 的指令
     * @param commandList
     * @param result
     * @param type
     * @return
     */
    private static String findMatchCommand(String[] commandList, String result, int type) {
        // The first keyword that survives filtering and the exclusions wins, so a short generic
        // keyword placed before a longer specific one shadows it.
        for (String keyword : commandList) {
            // 特例處理 - 可能與內容有所衝突，故要從原始要求內容，針對部分要求作移除
            keyword = filterSpecialType(keyword, type, result);

            //沒有既定指令，就往下找
            if (isMatchKeyword(result, keyword)) {//符合關鍵字邏輯

                return keyword;//回傳發現的指令名稱
            }
        }
        return null;
    }

    /**
     * 比對是否因為字串內容包含, 故產生誤差, 但符合聲控特性故需剔除
     * @param result
     * @param keyword
     * @return
     */
    public static boolean isMatchKeyword(String result, String keyword) {
        // Exclusions take precedence over containment. With keyword "導航" and sentence "導航回家", the
        // sentence equals an entry of naviWordList, so this returns false even though the text
        // contains the keyword. With "請導航回家" no entry is equal, so containment decides and it
        // matches.
        if (checkSpecialCmdCanNotUsingMatchKeyword(result, keyword)) {
            return false;
        }

        if (result.contains(keyword)) {
            return true;
        }

        return false;
    }

    /**
     * 比對特別關鍵字, 如發生比對到, 則忽略
     * @param result
     * @param keyword
     * @return
     */
    static boolean checkSpecialCmdCanNotUsingMatchKeyword(String result, String keyword) {
        // Only these six exact keywords have exclusion lists; any other keyword, including longer
        // ones containing these words, is never excluded.
        if (keyword.equals("導航")) {
            return isEqualSpecialWord(result, naviWordList);

        } else if (keyword.equals("結束")) {
            return isEqualSpecialWord(result, finishWordList);

        } else if (keyword.equals("關閉")) {
            return isEqualSpecialWord(result, closeWordList);

        } else if (keyword.equals("取消")) {
            return isEqualSpecialWord(result, cancelWordList);

        } else if (keyword.equals("地圖")) {
            return isEqualSpecialWord(result, mapWordList);

        } else if (keyword.equals("播放")) {
            // For "播放" alone, containment is also checked: any sentence containing "播放音樂", such as
            // "我要播放音樂", rejects the keyword even though it is not in playWordList.
            if (result.contains("播放音樂"))
                return true;
            return isEqualSpecialWord(result, playWordList);
        }

        return false;
    }

    /**
     * The first parameter receives the whole sentence. It returns true only when the sentence
     * equals some entry exactly; partial overlap doesn't count, and an empty list gives false.
     */
    static boolean isEqualSpecialWord(String keyword, String[] specialWord) {
        for (String str : specialWord) {//符合其中任一特殊字,則state true
            if (str.equals(keyword))
                return true;
        }
        return false;
    }

    /**
     * 因特例需求，有部分需求是必須依照要求的字是來調整內容文字
     * @param command
     * @param type
     * @param result
     * @return
     */
    private static String filterSpecialType(String command, int type, String result) {

        // 下方會檢查是否有其他字符需要去除
        if (type == LocalAsrVoiceAction.ACTION_MUSIC_LIST_SELECT
                || type == LocalAsrVoiceAction.ACTION_PHONE_CALL_NUMBER
                || type == LocalAsrVoiceAction.ACTION_VR_SELECT
                || type == LocalAsrVoiceAction.ACTION_WAKEUP_SET_THRESHOLD
                || type == LocalAsrVoiceAction.ACTION_FM_TO_CHANNEL_NUMBER
                || type == LocalAsrVoiceAction.ACTION_AM_TO_CHANNEL_NUMBER) {

            // <> 為非必要內容, 需從指令內容來去除
            command =  command.replace("<>", "");
        }

        // The "點" removal happens whatever the sentence is, unlike the two select branches below,
        // which depend on how the sentence ends.
        if (type == LocalAsrVoiceAction.ACTION_FM_TO_CHANNEL_NUMBER) {
            // 從指令中移除 "點" 字
            if (command.contains("點")){
                command =  command.replace("點", "");
            }

        } else if (type == LocalAsrVoiceAction.ACTION_VR_SELECT) {
            // 結果以 筆/個/本/張 結尾時, 從指令中移除這些字
            if (checkSelectType(result, "筆")
                    || checkSelectType(result, "個")
                    || checkSelectType(result, "本")
                    || checkSelectType(result, "張")){
                // Example: a keyword "第<>個" under ACTION_VR_SELECT with sentence "第三個" first loses
                // "<>" to become "第個". The sentence ends in "個", so all four counter words are
                // stripped, leaving "第", which the sentence contains. The target then becomes
                // "三個".
                command = command.replace("筆", "").replace("個", "").replace("本", "").replace("張", "");
            }

        }  else if (type == LocalAsrVoiceAction.ACTION_MUSIC_LIST_SELECT) {
            // 結果以 首 結尾時, 從指令中移除 "首" 字
            if (checkSelectType(result, "首")){
                // The same idea for music list selection, triggered only by a trailing "首".
                command = command.replace("首", "");
            }

        }

        // Types outside the listed ones get the keyword back unchanged.
        return command;
    }


    /**
     * 是否含有聲控之確認字
     * @param result
     * @param pa
     * @return
     */
    private static boolean checkSelectType(String result, String pa) {
        // Only the final characters count: "第三個" ends with "個", but "三個人" does not.
        return  result.endsWith(pa);
    }

    /**
     * 從指令回應字串中，剔除指令部分，取出指令目標部分
     * @param result
     * @param command
     * @return
     */
    private static String getCommandTargetNameByCommandName(String result, String command) {
        // The keyword is used as a regular expression, so any regex metacharacters in it change
        // both find and split.
        Pattern pattern = Pattern.compile(command);
        Matcher matcher = pattern.matcher(result);

        if (matcher.find()) {
            // split drops trailing empty strings, so the piece after the last occurrence is taken
            // when there is one, otherwise the piece before it. "打給王大明" split on "打給" gives ["",
            // "王大明"] and target "王大明". "王大明打給" gives ["王大明"] and the same target. "打給" alone
            // leaves an empty array and an empty target.
            String[] temp = result.split(command);
            if (temp.length == 0)
                return "";
            else
                return temp[temp.length - 1];
        } else {
            // Reached when plain containment matched but the keyword read as a regex does not; it
            // then drops as many leading characters as the keyword has, treating the keyword as
            // sitting at the start.
            return result.substring(command.length(), result.length());
        }

    }
}
