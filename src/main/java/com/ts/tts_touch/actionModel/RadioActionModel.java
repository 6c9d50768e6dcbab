/*
 * Carries out radio commands from the voice recognizer through a RadioAction created on each call,
 * then sets the spoken reply. Band and channel come from Utility parsing the keyword and the user
 * speech, or from RadioStationManager looking up a spoken station name. Seek commands run only in
 * radio work mode and otherwise fall back to the base class's cloud no-result reply. Input that
 * yields no channel leads to the shared not-found screen and prompt.
 */
package com.ts.tts_touch.actionModel;

import android.content.Context;

import com.velvera.DebugHelper;
import com.velvera.Utility;
import com.velvera.vr.RadioStationManager;
import com.velvera.vr.action.RadioAction;
import com.tortafen.ITsWorkmode;

import static com.tortafen.api.voice.LocalAsrVoiceAction.*;

public class RadioActionModel extends BaseActionModel {

    private final String TAG = "RadioActionModel";

    @Override
    public void setVRAction(Context context, int instruction, String keyword, String userSpeech) {

        RadioAction radioAction = new RadioAction(context);

        if (instruction == ACTION_FM_TO_CHANNEL_NUMBER)
            executeFMChannel(radioAction, keyword, userSpeech);

        if (instruction == ACTION_AM_TO_CHANNEL_NUMBER)
            executeAMChannel(radioAction, keyword, userSpeech);

        if (instruction == ACTION_FM_SEEK_NEXT)
            executeFMSeekNext(context, radioAction);

        // Seek-previous is routed to executeAMSeekNext, which seeks backward with radioBack.
        if (instruction == ACTION_FM_SEEK_PREV)
            executeAMSeekNext(context, radioAction);

        if (instruction == ACTION_FM_CHANNEL_NEXT)
            executeFMChannelNext(radioAction);

        if (instruction == ACTION_FM_CHANNEL_PREV)
            executeFMChannelPre(radioAction);

        if (instruction == ACTION_FM_TO_STATION_NAME)
            executePlayRadioStation(context, keyword, radioAction);

        if (instruction == ACTION_LOCAL_CHANNEL_NOT_FOUND)
            executeChannelNotFound();

    }

    private void executePlayRadioStation(Context context, String keyword, RadioAction radioAction){
        // The returned string is expected to hold the band letters. If it contains neither FM nor
        // AM, the not-found reply is used.
        String radioChannel = RadioStationManager.getRadioChannel(context, keyword);

        DebugHelper.debugLog(TAG, "Radio Station Channel:" + radioChannel);

        if (radioChannel.contains("FM")){
            // substring(2) drops the first two characters as the band, so "FM101.7" sends "101.7".
            radioAction.radioSelectFMChannel("FM", radioChannel.substring(2,radioChannel.length()));
            setTtsPlayInfo("已完成", 2000);
        } else if (radioChannel.contains("AM")){
            radioAction.radioSelectAMChannel("AM", radioChannel.substring(2,radioChannel.length()));
            setTtsPlayInfo("已完成", 2000);
        } else
            executeChannelNotFound();
    }

    private void executeFMSeekNext(Context context, RadioAction radioAction) {
        // Seeking is carried out only in radio work mode. In any other mode the user gets the
        // cloud no-result reply instead.
        if (ITsWorkmode.isRaidoWorkMode()) {
            radioAction.radioForward();

            setTtsPlayInfo("向後搜尋");
        } else {
            setCloudVRNoResult(context);

        }
    }

    private void executeAMSeekNext(Context context, RadioAction radioAction) {
        if(ITsWorkmode.isRaidoWorkMode()) {
            radioAction.radioBack();

            setTtsPlayInfo("向前搜尋");
        } else {
            setCloudVRNoResult(context);
        }
    }

    /**
     * Channel stepping has no work-mode check, unlike seeking.
     */
    private void executeFMChannelNext(RadioAction radioAction) {
        radioAction.radioNext();

        setTtsPlayInfo("下一個頻道");
    }

    private void executeFMChannelPre(RadioAction radioAction) {
        radioAction.radioPrev();

        setTtsPlayInfo("上一個頻道");
    }

    private void executeFMChannel(RadioAction radioAction, String keyword, String userSpeech) {
        // The band comes from the matched keyword and the channel number from the full user
        // speech. An empty channel string means no usable frequency was heard.
        String band = Utility.getChannelBand(keyword);
        String channel = Utility.getFMChannelValue(userSpeech);

        if ("".equals(channel)) {
            executeChannelNotFound();
        } else {
            radioAction.radioSelectFMChannel(band, channel);

            setTtsPlayInfo("已完成", 2000);
        }
    }

    private void executeAMChannel(RadioAction radioAction, String keyword, String userSpeech) {
        String band2 = Utility.getChannelBand(keyword);
        String channel2 = Utility.getAMChannelValue(userSpeech);

        // Same empty-channel test as the FM path, using isEmpty instead of comparing against "".
        if (channel2.isEmpty())
            executeChannelNotFound();
        else {
            radioAction.radioSelectAMChannel(band2, channel2);
            setTtsPlayInfo("已完成", 2000);
        }
    }

    /**
     * Shared not-found reply for unknown station names, unparsable FM or AM channels, and
     * ACTION_LOCAL_CHANNEL_NOT_FOUND.
     */
    private void executeChannelNotFound() {
        setTextMainUi(new TextMainUi("LocalChannelNotFound", "查無此頻道", "請您重新查詢"));

        setTtsPlayInfo("查無此頻道，請重新查詢");
    }
}
