/*
 * Voice-command handlers for phone features: answering, rejecting and dialling go out as
 * broadcasts through VRBroadcastManager.Phone, while contact lookups read from the content
 * provider or, when that read fails, from the contact string saved in SettingsManager.
 */
package com.velvera.vr.action;

import android.content.Context;

import com.velvera.SettingsManager;
import com.velvera.Utility;
import com.velvera.vr.VRBroadcastManager;
import com.velvera.vr.agent.ContactAgent;
import com.velvera.vr.phoneModel.ContactInfo;
import com.velvera.vr.phoneModel.VRContactHelper;
import com.velvera.vr.phoneModel.VRContactResultParse;

import java.util.ArrayList;

public class PhoneAction{
	
	Context mContext;
	
	public PhoneAction(Context context){
		mContext = context;
	}
	
	public void callAccept(){
		VRBroadcastManager.Phone.sendCallAnswer(mContext, "accept");
	}

	public void callReject() {
		VRBroadcastManager.Phone.sendCallAnswer(mContext, "reject");
	}

	/**
	 * Returns null, never an empty list, when neither source yields any contact.
	 */
	public static ArrayList<ContactInfo> getContactList(Context context) {
		ArrayList<ContactInfo> data = null; 
    	VRContactHelper helper = new VRContactHelper();
    	if(helper.getContactsFromContentProvider(context)){
    		data = helper.getContactInfoList();
    	}else{
    		// Fallback used when the content provider read reports failure: the saved contact
    		// string is parsed instead.
    		String contactData = SettingsManager.getContactInfo(context);
    		VRContactResultParse parse = new VRContactResultParse(contactData);
    		data = parse.getContactInfoList();
    	}
    	if(data == null || data.size() == 0)
    		return null;
		return data;
	}

	/**
	 * Keeps each contact whose name Utility.isMatchKeyword matches against content, copying its
	 * name and number into a new ContactInfo. Unlike getContactList, it returns an empty list
	 * rather than null when nothing matches.
	 */
	public static ArrayList<ContactInfo> getCallPersonInfoList(Context context, String content) {
		ArrayList<ContactInfo> data = null;
    	VRContactHelper helper = new VRContactHelper();
    	if(helper.getContactsFromContentProvider(context)){
    		data = helper.getContactInfoList();
    	}else{
    		String contactData = SettingsManager.getContactInfo(context);
    		VRContactResultParse parse = new VRContactResultParse(contactData);
    		data = parse.getContactInfoList();
    	}
		ArrayList<ContactInfo> callPersonInfoList = new ArrayList<ContactInfo>();
		if(data != null && !data.isEmpty()){
	    	for (int i = 0; i < data.size(); i++) {
				if(Utility.isMatchKeyword(data.get(i).getContactName(), content)){
					String name = data.get(i).getContactName();
					String num = data.get(i).getContactNumber();
					callPersonInfoList.add(new ContactInfo(name, num));
				}
			}
		}
        return callPersonInfoList;
	}

	/**
	 * [ACTION] Call number.
	 */
	public static void call(Context context){
		// Expects ContactAgent to have prepared a caller beforehand; that caller's number is
		// broadcast as-is.
		ContactInfo contact = ContactAgent.getPreparedCallerInfo();
		String contactNumber = contact.getContactNumber();		
		VRBroadcastManager.Phone.sendCallNumber(context, contactNumber);
	}
}
