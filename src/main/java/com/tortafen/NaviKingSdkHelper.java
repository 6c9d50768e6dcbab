/*
 * Binds to EngineService in a package chosen by VERSION, adding an extra under
 * SERVICE_BIND_FROM_KEY whose value is also chosen by VERSION.
 */
package com.tortafen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class NaviKingSdkHelper {
    public static final String INTENT_NAIVKING_ACTION = "com.tortafen.action.vr";
    public static final String INTENT_FLAG_FROM_NAVIKING_A5I_3D_PLUS = "FROM_NAVIKING_A5I_3D_PLUS";
    public static final String SERVICE_BIND_FROM_KEY = "BindServiceFrom";
    public static final String ENGINE_SERVICE_CLASS_NAME = "com.tortafen.service.EngineService";

    public static void bindService(Context context, ServiceConnection connection,VERSION version){

        Intent intent = new Intent( INTENT_NAIVKING_ACTION );

        intent.setComponent(new ComponentName(getNaviKingPackageName(version), ENGINE_SERVICE_CLASS_NAME));

        intent.putExtra(SERVICE_BIND_FROM_KEY, getBundleKeyByVersion(version));

        // BIND_AUTO_CREATE creates the service on bind if it is not already running.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Returns the same flag for any version, null included; VERSION has a single constant.
     */
    static String getBundleKeyByVersion(VERSION version){
        return INTENT_FLAG_FROM_NAVIKING_A5I_3D_PLUS;
    }

    /**
     * Likewise ignores its argument and yields the same package name whatever is passed.
     */
    static String getNaviKingPackageName(VERSION version){
        return "com.tortafen.naviking3d";
    }

    public enum VERSION{
        NAVIKING_A5i_3D_PLUS;
    }
}
