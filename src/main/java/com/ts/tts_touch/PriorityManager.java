/*
 * Matches a voice command against the head unit's current screen situation and device state.
 * checkVrSituation reads VrSituation.getSituation() once, then tests a series of
 * situation-specific command sets in order and returns true at the first match. After the screen
 * checks it asks the common service whether Bluetooth is connected and what the work mode is. A
 * RemoteException from either query is logged, and that check then counts as no match. Every other
 * combination yields false.
 */
package com.ts.tts_touch;

import android.content.Context;
import android.os.RemoteException;

import com.velvera.vr.VrSituation;
import com.tortafen.ITsWorkmode;
import com.tortafen.aidl.api.ITsCommonApi;

import static com.tortafen.api.voice.LocalAsrVoiceAction.*;

public class PriorityManager {

    public Context mContext;

    /*
     * 根據車機當前上下文決定是否要阻擋某個命令動作執行
     */
    public static boolean checkVrSituation(int level, int command) {

        int vrSituation = VrSituation.getSituation();

        // The radio page is the only case that accepts level 0, and every later check needs level
        // above zero. So level 0 with an FM or AM seek, channel or station command still returns
        // true here.
        if(vrSituation == VrSituation.OPEN_RADIO_PAGE && level>=0){
            switch (command) {
                case ACTION_FM_SEEK_NEXT:
                case ACTION_FM_SEEK_PREV:
                case ACTION_FM_CHANNEL_NEXT:
                case ACTION_FM_CHANNEL_PREV:
                case ACTION_FM_TO_STATION_NAME:
                case ACTION_FM_TO_CHANNEL_NUMBER:
                case ACTION_AM_TO_CHANNEL_NUMBER:
                    return true;
            }
        }

        if (vrSituation == VrSituation.NAVI_LIST_PAGE && level>0) {
            if (command == ACTION_VR_SELECT) {
                return true;
            }
            switch (command) {
            case ACTION_NAVI_PRE:
            case ACTION_NAVI_NEXT:
            case ACTION_NAVI_GO:
                return true;
            }
        }

        // NAVI_LIST_PAGE_ONLY_DEST also accepts ACTION_NAVI_EXTEND, beyond the replace and mid
        // commands that NAVI_LIST_PAGE_FULL accepts.
        if (vrSituation == VrSituation.NAVI_LIST_PAGE_ONLY_DEST && level > 0 ) {
            switch (command) {
            case ACTION_NAVI_REPLACE:
            case ACTION_NAVI_MID:
            case ACTION_NAVI_EXTEND:
            	return true;
            }

        }
        
        if(vrSituation == VrSituation.NAVI_LIST_PAGE_FULL && level > 0 ){
        	switch (command) {
            case ACTION_NAVI_REPLACE:
            case ACTION_NAVI_MID:
            	return true;
        	}
        }

        if (vrSituation == VrSituation.CONTACT_LIST_PAGE && level > 0
                && (command == ACTION_VR_SELECT || command == ACTION_VR_RESET || command == ACTION_VR_PRE_PAGE ||
                command == ACTION_VR_NEXT_PAGE)) {
            return true;
        }

        if (vrSituation == VrSituation.BRIVALOR_LIST_PAGE &&
                level > 0 &&
                (command == ACTION_MUSIC_REPLAY
                || command == ACTION_MUSIC_LIST_SELECT
                || command == ACTION_VR_SELECT)) {
            return true;
        }

        // 藍芽連線
        try {
            // Example: with Bluetooth connected, level 1 and ACTION_PHONE_CALL_PERSON, this
            // returns true whatever the screen situation is; with level 0 it falls through.
            if (ITsCommonApi.getAidl().BtIsConnect()
                    && level > 0 && command == ACTION_PHONE_CALL_PERSON) {
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        try {
            // Reached after the Bluetooth query, so a command that matches neither makes two
            // remote calls per invocation.
            if (ITsCommonApi.getAidl().nGetWorkMode() == ITsWorkmode.WORKMODE_SD
                    && level > 0 && command == ACTION_MUSIC_LISTEN) {
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        return false;
    }

}
