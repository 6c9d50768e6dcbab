/*
 * Binds the caller to a service in another package through an explicit component and reports the
 * connection to the given ServiceConnection.
 */
package com.tortafen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class ITsCommonSdkHelper {

    public static final String INTENT_ACTION_NAME = "android.intent.action.MAIN_UI";
    public static final String EXTERNAL_SERVICE_PACKAGE_NAME = "com.ts.MainUI";
    public static final String ENGINE_SERVICE_CLASS_NAME = "com.ts.main.common.MainUI";

    public static void bindService(Context context, ServiceConnection connection) {
        Intent intent = new Intent(INTENT_ACTION_NAME);
        // Naming the component makes the intent explicit, which bindService requires from Android
        // 5.0 on; BIND_AUTO_CREATE creates the service if it is not running.
        intent.setComponent(new ComponentName(EXTERNAL_SERVICE_PACKAGE_NAME, ENGINE_SERVICE_CLASS_NAME));
        context.bindService(intent,connection, Context.BIND_AUTO_CREATE);
    }
}
