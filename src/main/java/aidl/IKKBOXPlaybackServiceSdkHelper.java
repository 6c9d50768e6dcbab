/*
 * Binds to a service in another app through an explicit intent that names a fixed package and
 * service class. The intent carries a partner id and token as extras. The caller's
 * ServiceConnection receives the callbacks once the bind resolves.
 */
package aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class IKKBOXPlaybackServiceSdkHelper {
    public static final String INTENT_ACTION_NAME = "android.intent.action.MAIN_UI";
    public static final String EXTERNAL_SERVICE_PACKAGE_NAME = "com.skysoft.brivalor.android";
    public static final String ENGINE_SERVICE_CLASS_NAME = "com.brivalor.service.BRIVALORService";
    public static final String PARA_PARTNER_ID = "partner_id";
    public static final String PARA_PARTNER_TOKEN = "partner_token";
    public static final String KINGWAY_PARTNER_ID = "YOUR_PARTNER_ID";
    public static final String KINGWAY_PARTNER_TOKEN = "YOUR_PARTNER_TOKEN";

    public static void bindService(Context context, ServiceConnection connection) {
        Intent svcIntent = new Intent(INTENT_ACTION_NAME);
        // The service side reads these two extras under the PARA_ keys, so the key strings must
        // match what it expects.
        svcIntent.putExtra(PARA_PARTNER_ID, KINGWAY_PARTNER_ID);
        svcIntent.putExtra(PARA_PARTNER_TOKEN, KINGWAY_PARTNER_TOKEN);
        // Setting the component makes the intent explicit, so the action string alone does not
        // pick the target.
        svcIntent.setComponent(new ComponentName(EXTERNAL_SERVICE_PACKAGE_NAME, ENGINE_SERVICE_CLASS_NAME));
        // BIND_AUTO_CREATE creates the service if it is not already running and keeps it alive
        // while this binding lasts.
        context.bindService(svcIntent, connection, Context.BIND_AUTO_CREATE);
    }
}
