package com.ts.tts_touch;

import android.content.Context;
import android.os.RemoteException;

import com.velvera.vr.VrSituation;
import com.tortafen.aidl.api.ITsCommonApi;

/**
 * Returns true when the command should be blocked in the current situation. Apart from situation
 * 1, which also blocks at level 0, nothing is blocked unless level is above 0.
 */
public class PriorityManager {

    public Context mContext;

    /*
     * 根據車機當前上下文決定是否要阻擋某個命令動作執行
     */
    public static boolean checkVrSituation(int level, int command) {

        int vrSituation = VrSituation.getSituation();

        // Only this rule uses >= 0, so level 0 is blocked here too.
        if(vrSituation == 1 && level>=0){
            switch (command) {
                case 80:
                case 81:
                case 82:
                case 84:
                case 85:
                case 86:
                case 87:
                    return true;
            }
        }

        if (vrSituation == 5 && level>0) {
            if (command == 121) {
                return true;
            }
            switch (command) {
            case 150:
            case 151:
            case 152:
                return true;
            }
        }

        if (vrSituation == 6 && level > 0 ) {
            switch (command) {
            case 153:
            case 154:
            case 155:
            	return true;
            }

        }
        
        if(vrSituation == 7 && level > 0 ){
        	switch (command) {
            case 153:
            case 154:
            	return true;
        	}
        }

        if (vrSituation == 8 && level > 0
                && (command == 121 || command == 124 || command == 129 ||
                command == 130)) {
            return true;
        }

        if (vrSituation == 13 &&
                level > 0 &&
                (command == 3
                || command == 9
                || command == 121)) {
            return true;
        }

        // 藍芽連線
        try {
            // A RemoteException is only logged. The command is not blocked by this check, and the
            // remaining checks still run.
            if (ITsCommonApi.getAidl().BtIsConnect()
                    && level > 0 && command == 50) {
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        try {
            if (ITsCommonApi.getAidl().nGetWorkMode() == 4
                    && level > 0 && command == 8) {
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        // No rule matched, so the command is allowed.
        return false;
    }

}
