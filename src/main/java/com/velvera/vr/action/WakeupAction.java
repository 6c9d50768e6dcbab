/*
 * Reads and writes the wake-word settings held by SettingsManager.Wakeup.
 */
package com.velvera.vr.action;

import android.content.Context;

import com.velvera.SettingsManager;
import com.velvera.Utility;

public class WakeupAction {
		
	Context mContext;
	
	public WakeupAction(Context context){
		mContext = context;
	}

	/**
	 * content is a spoken number converted by Utility.chineseNumber2Int, and only values from 0 to
	 * 100 inclusive are stored. So 100 is saved, while 101 returns false, as does any
	 * NumberFormatException or NullPointerException during conversion or saving.
	 */
	public static boolean setWakeupThreshold(Context context, String content) {
			try {
				int threshold = Utility.chineseNumber2Int(content);
				if (threshold >= 0 && threshold <= 100) {
					SettingsManager.Wakeup.setWakeupThreshold(context, threshold);
					return true;
				} else {
					return false;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

		return false;
	}

	public static int getWakeupThreshold(Context context) {
		return SettingsManager.Wakeup.getWakeupThreshold(context);
	}

	public static String getWakeupName(Context context) {
		return SettingsManager.Wakeup.getWakeupName(context);
	}
}
