/*
 * Turns recognised voice commands into music playback actions and spoken or on-screen replies.
 * setAction maps a short command word to an action code and a spoken label, then calls
 * setVRAction. setVRAction tests the code against each action constant in turn and picks a target:
 * a broadcast when a given app is in front, the built-in MusicAction player, the BRIVALOR player,
 * or a media key event sent through the shell. The choice depends on the work mode read over AIDL
 * and on the BRIVALOR preference. Replies go through the inherited setTtsPlayInfo, setListMainUi
 * and setTextMainUi. Some steps set a VrSituation value, and a later "pick the Nth item" command
 * reads it to decide where the selection goes.
 */
package com.ts.tts_touch.actionModel;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.velvera.Utility;
import com.velvera.vr.MusicPlayerManager;
import com.velvera.vr.VRBroadcastManager;
import com.velvera.vr.VrSituation;
import com.velvera.vr.action.BRIVALORMusicAction;
import com.velvera.vr.action.MusicAction;
import com.velvera.vr.agent.BrivalorAgent;
import com.velvera.vr.musicModel.MusicAgent;
import com.tortafen.ITsWorkmode;
import com.tortafen.aidl.api.ITsCommonApi;
import com.tortafen.api.utility.UtilityApi;

import static com.tortafen.api.voice.LocalAsrVoiceAction.*;

public class MusicActionModel extends BaseActionModel {
    public MusicActionModel() {
    }

    /**
     * cmd must equal one of the six words exactly; any other string matches no case and nothing
     * happens. The search result passed on is always empty here.
     */
    public void setAction(Context context, String cmd, String title) {
        switch (cmd) {
            case "下一首":
                setVRAction(context, ACTION_MUSIC_NEXT, "播放下一首", "");
                break;
            case "上一首":
                setVRAction(context, ACTION_MUSIC_PREV, "播放上一首", "");
                break;
            case "重新":
                setVRAction(context, ACTION_MUSIC_REPLAY, "重新播放", "");
                break;
            case "暫停":
                setVRAction(context, ACTION_MUSIC_PAUSE, "暫停播放", "");
                break;
            case "播放":
                setVRAction(context, ACTION_MUSIC_PLAY, "播放音樂", "");
                break;
            case "隨機":
                setVRAction(context, ACTION_MUSIC_PLAY_RANDOMIZE, "隨機播放", "");
                break;
        }
    }


    @Override
    public void setVRAction(Context context, int code, String vrModule, String vrSearchResult) {
        // Both players and the BRIVALOR preference are set up on every call, whatever the code.
        // Each code is then tested by its own if, not else-if, and only the ACTION_MUSIC_LISTEN
        // branch returns early.
        BRIVALORMusicAction brivalor = new BRIVALORMusicAction(context);
        MusicAction musicAction = new MusicAction(context);
        boolean isUseBrivalor = MusicPlayerManager.isUseBrivalorPlayer(context);

        if (code == ACTION_YOUTUBE_SEARCH) {
            executeYoutubeAction(context, vrSearchResult);
        }

        if (code == ACTION_MUSIC_LIST_SELECT) {
            executeSelectCmd(context, vrModule, vrSearchResult);
        }

        if (code == ACTION_MUSIC_PLAY) {
            try {
                // When that package is the foreground app, only the spoken label (vrModule) is
                // broadcast and no player is touched.
                if (Utility.getForegroundApp(context).equals("com.kingway.ibobar")) {
                    VRBroadcastManager.sendVrCommonAction(context, vrModule);
                } else {
                    // Work mode 4 uses the built-in music player. Otherwise the preferred BRIVALOR
                    // player is used, or the user is asked to choose a source.
                    if (ITsCommonApi.getAidl().nGetWorkMode() == ITsWorkmode.WORKMODE_SD) {
                        musicAction.playResume();
                    } else {
                        if (isUseBrivalor) {
                            brivalor.playResume();
                        } else {
                            setOpenMusicSituation();
                        }
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // Follows the same routing as ACTION_MUSIC_PLAY but calls playRandom on the chosen player.
        if (code == ACTION_MUSIC_PLAY_RANDOMIZE) {
            try {
                if (Utility.getForegroundApp(context).equals("com.kingway.ibobar")) {
                    VRBroadcastManager.sendVrCommonAction(context, vrModule);
                } else {
                    if (ITsCommonApi.getAidl().nGetWorkMode() == ITsWorkmode.WORKMODE_SD) {
                        musicAction.playRandom();
                    } else {
                        if (isUseBrivalor) {
                            brivalor.playRandom();
                        } else {
                            setOpenMusicSituation();
                        }
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        if (code == ACTION_MUSIC_NEXT) {
            // The "please wait" reply is set before the track changes, so it is queued whichever
            // path runs below.
            setTtsPlayInfo("請稍等");
            try {
                //音樂模式&&KKBOX模式
                if (ITsCommonApi.getAidl().nGetWorkMode() == ITsWorkmode.WORKMODE_SD || ITsCommonApi.getAidl().nGetWorkMode() == ITsWorkmode.WORKMODE_A2DP) {
                    musicAction.playNext();
                } else {
                    // Outside the SD and A2DP modes, the track change is sent as a key event, so
                    // the BRIVALOR preference plays no part for next and previous.
                    UtilityApi.adbshell("input keyevent 87"); //MEDIA_NEXT
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        if (code == ACTION_MUSIC_PREV) {
            setTtsPlayInfo("請稍等");

            try {
                //音樂模式&&KKBOX模式
                if (ITsCommonApi.getAidl().nGetWorkMode() == ITsWorkmode.WORKMODE_SD || ITsCommonApi.getAidl().nGetWorkMode() == ITsWorkmode.WORKMODE_A2DP) {
                    musicAction.playPrev();
                } else {
                    UtilityApi.adbshell("input keyevent 88"); //MEDIA_PRE
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }

        if (code == ACTION_MUSIC_REPLAY) {
            // Replay sends KEYCODE_MEDIA_PLAY in every work mode and sets no spoken reply.
            UtilityApi.adbshell("input keyevent 126");
        }

        if (code == ACTION_MUSIC_PAUSE) {
            try {
                if (ITsCommonApi.getAidl().nGetWorkMode() == ITsWorkmode.WORKMODE_SD) {
                    musicAction.playPause();
                } else {
                    if (isUseBrivalor) {
                        brivalor.playPause();
                    } else {
                        UtilityApi.adbshell("input keyevent 127"); //MEDIA_PAUSE
                    }
                }
            } catch (RemoteException e) {
                // Unlike the other branches, which print the RemoteException and carry on, pause
                // rethrows it as an unchecked exception to the caller.
                throw new RuntimeException(e);
            }
        }

        if (code == ACTION_MUSIC_LISTEN) {
            // With the BRIVALOR preference, "我" asks for the user's own playlist. Any other text
            // is only spoken back. Without the preference, the text is searched in local music.
            if (isUseBrivalor) {
                //如果內容為自己的清單
                if (vrSearchResult.equals("我")) {
                    executeBrivalorMyPlayList(context);
                    return;
                }
                //如果內容非自己的清單(一般搜尋)
                executeBrivalorMusic(vrSearchResult);
            } else {
                executeLocalMusic(context, vrSearchResult);
            }
        }

        if (code == ACTION_LOCAL_MUSIC_NOT_FOUND) {
            setTtsPlayInfo("請先打開音樂，再執行此動作");
        }

        if (code == ACTION_BRIVALOR_MUSIC_NOT_FOUND) {
            executeKkbocMusicNotFound();
        }
    }

    private void executeYoutubeAction(Context context, String query) {
        setTtsPlayInfo("播放" + query);

        // The query is spoken first, then broadcast as the "query" extra for the receiver of this
        // action.
        Intent intent = new Intent("com.tortafen.start.player");
        intent.putExtra("query", query);
        context.sendBroadcast(intent);
    }

    /**
     * 執行選項命令
     */
    private void executeSelectCmd(Context context, String vrModule, String vrSearchResult) {
        // cmd joins the prompt and the spoken result and is broadcast as-is when the selection is
        // not for the local list. For example, if the filter yields "3", selected becomes 3
        // (one-based, for the broadcast) and position becomes 2 (zero-based, for the local list).
        String cmd = vrModule + vrSearchResult;
        String keyword = Utility.getVRSelectNumberFilter(vrSearchResult);//存放第幾個

        int selected;
        int position = 0;

        try {
            //是否是數字
            if (Utility.isNumeric(keyword)) {
                //最終選項 = 數字
                selected = Integer.parseInt(keyword);
                //持有位置 = 數字 - 1
                position = Integer.parseInt(keyword) - 1;
            } else {
                //國字數字轉成阿拉伯數字
                selected = Utility.chineseNumber2Int(keyword);
                position = selected - 1;
            }
        } catch (NumberFormatException e) {
            // A NumberFormatException from parsing ends the selection: the invalid-selection
            // screen is shown and nothing is played or broadcast.
            e.printStackTrace();
            selectFail();
            return;
        }

        //目前在music list 選擇
        if (VrSituation.getSituation() == VrSituation.LOCAL_MUSIC_LIST) {
            selectLocalMusic(context, position);
        } else {
            VRBroadcastManager.sendVrCommonAction(context, cmd, selected);
            setTtsPlayInfo(cmd);
        }
    }

    private void selectFail() {
        setTextMainUi(new TextMainUi("Cmd_Invalid", "沒有可以選擇的項目", "請在邊框兩側變紅時開始說話"));
        setTtsPlayInfo("沒有可以選擇的項目");
    }

    private void selectLocalMusic(Context context, int position) {
        // MusicAgent checks that the position exists before playing. The title is read after
        // playing, so the reply names the song that has just started.
        if (MusicAgent.isSelectedPositionExist(position)) {
            MusicAgent.executePlayMusic(context, position);
            setTtsPlayInfo("播放" + MusicAgent.getPlayingMusicInfo().mTitle);
        } else {
            setListMainUi(new ListMainUi("Music_Not_Found", "清單中找不到音樂"));
            setTtsPlayInfo("清單中找不到音樂，請再說一次");
        }
    }

    /**
     * 播放kkbox自己清單的歌
     *
     * @param context context
     */
    private void executeBrivalorMyPlayList(Context context) {
        // Status 0 means an empty playlist and 1 a single song, played directly from entry 0.
        // Status 2 means several songs: the list page waits for a "第幾個" reply. Any other value
        // sets nothing. Cases 0 and 1 write the inherited mTTS_Info field directly, while case 2
        // calls setTtsPlayInfo.
        switch (BrivalorAgent.getBrivalorMusicListStatus()) {
            case 0:
                mTTS_Info = "歌單內沒有歌曲，請重新查詢";
                break;
            case 1:
                new BRIVALORMusicAction(context).playMyPlayList(context, BrivalorAgent.getMusicInfo(0).getMusicId());
                mTTS_Info = "播放，" + BrivalorAgent.getMusicInfo(0).getMusicName();
                break;
            case 2:
                VrSituation.setSituation(VrSituation.BRIVALOR_LIST_PAGE);
                setListMainUi(new ListMainUi("BRIVALORMusicList", "請說:\"第幾個\"，來播放您的歌單"));
                setTtsPlayInfo("請選擇第幾個");
                break;
        }
    }

    private void executeBrivalorMusic(String vrSearchResult) {
        setTtsPlayInfo("播放，" + vrSearchResult);
    }

    /**
     * The parameter receives the spoken search text. Status 0 means no match and 1 a single match,
     * which is announced by name. Any other status shows the list and sets LOCAL_MUSIC_LIST, so
     * the next numbered selection goes to selectLocalMusic.
     */
    private void executeLocalMusic(Context context, String vrModule) {
        Log.d("vr", "[executeLocalMusic]" + vrModule);
        switch (MusicAgent.getSearchMusicStatus(context, vrModule)) {
            case 0:
                setTtsPlayInfo("本機端找不到音樂，請確認資料夾路徑");
                break;
            case 1:
                setTtsPlayInfo("已為您播放:" + vrModule);
                break;
            default:
                VrSituation.setSituation(VrSituation.LOCAL_MUSIC_LIST);
                setListMainUi(new ListMainUi("MusicList", "請說:\"第幾首\"，來選擇您要聽的歌"));
                setTtsPlayInfo("請問您要聽哪一首");
                break;
        }
    }

    /**
     * Reached through ACTION_BRIVALOR_MUSIC_NOT_FOUND. It shows a not-found screen and asks the
     * user to say the request again.
     */
    private void executeKkbocMusicNotFound() {
        setTextMainUi(new TextMainUi("BRIVALORMusicNotFound", "找不到音樂", "請您重新查詢"));
        setTtsPlayInfo("找不到音樂，請您再說一次");
    }

    /**
     * Reached when play or random play is asked for outside the SD mode without the BRIVALOR
     * preference. It sets OPEN_MUSIC_PAGE and asks whether to open local music, Bluetooth music or
     * KKBOX.
     */
    private void setOpenMusicSituation() {
        VrSituation.setSituation(VrSituation.OPEN_MUSIC_PAGE);
        setListMainUi(new ListMainUi("Open_Music", "請選擇\"哪一個\"應用程式"));
        setTtsPlayInfo("要開啟本機音樂，藍牙音樂還是KKBOX");
    }

}
