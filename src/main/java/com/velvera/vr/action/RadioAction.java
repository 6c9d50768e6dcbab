/*
 * Voice-command radio controls, each sent as a broadcast through VRBroadcastManager, except next
 * and previous when the radio is not in work mode.
 */
package com.velvera.vr.action;

import android.content.Context;

import com.velvera.vr.VRBroadcastManager;
import com.tortafen.ITsWorkmode;
import com.tortafen.api.utility.UtilityApi;

public class RadioAction {
	
	Context mContext;
	
	public RadioAction(Context context){
		mContext = context;
	}
	
	/**
	 * FM and AM selection send the same broadcast; only channelBand tells the bands apart.
	 */
	public void radioSelectFMChannel(String channelId, String channelBand){
		VRBroadcastManager.Radio.sendRadioSelectChannelBand(mContext, channelId, channelBand);
	}

	public void radioSelectAMChannel(String channelId, String channelBand){
		VRBroadcastManager.Radio.sendRadioSelectChannelBand(mContext, channelId, channelBand);
	}

	public void radioSelectStation(String station){
		VRBroadcastManager.Radio.sendRadioSelectStation(mContext, station);
	}

	public void radioForward(){
		VRBroadcastManager.sendVRActionBroadcast(mContext, "radio", "forword");
	}
	
	public void radioBack(){
		VRBroadcastManager.sendVRActionBroadcast(mContext, "radio", "back");
	}
	
	public void radioNext(){
		// Outside radio work mode, next and previous become shell-injected Android media key
		// events (87 is MEDIA_NEXT and 88 is MEDIA_PREVIOUS), so they act on whatever player
		// handles media keys.
		if(ITsWorkmode.isRaidoWorkMode()){
			VRBroadcastManager.sendVRActionBroadcast(mContext, "radio", "next");
		} else {
			UtilityApi.adbshell("input keyevent 87");
		}
	}

	public void radioPrev(){
		if(ITsWorkmode.isRaidoWorkMode()){
			VRBroadcastManager.sendVRActionBroadcast(mContext, "radio", "prev");
		} else {
			UtilityApi.adbshell("input keyevent 88");
		}
	}
}
