/*
 * Opens the guide screen in response to a voice command.
 */
package com.velvera.vr.action;

import android.content.Context;
import android.content.Intent;

import com.velvera.guide.GuideActivity;

public class VRCmdAction {
	
	Context mContext;
	
	public VRCmdAction(Context context){
		mContext = context;
	}

	public static void openTeachPage(Context context){
	    Intent intent = new Intent();
	    intent.setClass(context, GuideActivity.class);
	    // Needed because context may not be an Activity, and such a context cannot start an
	    // activity without a new task.
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(intent);
	}
}
