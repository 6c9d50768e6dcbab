package com.tortafen.aidl;

import aidl.IKKBOXPlaybackServiceSdkHelper;
import aidl.api.IKKBOXPlaybackServiceApi;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.velvera.DebugHelper;
import com.velvera.Utility;
import com.tortafen.ITsCommonSdkHelper;
import com.tortafen.NaviKingSdkHelper;
import com.tortafen.PermissionActivity;
import com.tortafen.PermissionManager;
import com.tortafen.aidl.api.ITsCommonApi;
import com.tortafen.aidl.api.NaviKingEngineApi;
import com.tortafen.service.NaviKingA5i3DPlusEngineAidl;
import com.brivalor.IKKBOXPlaybackService;
import com.ts.main.common.ITsCommon;

/**
 * Binds the NaviKing, ITsCommon and BRIVALOR AIDL services. Only NaviKing and ITsCommon have to be
 * connected before onAidlConnect is called. BRIVALOR is optional.
 */
public abstract class BaseAidlService extends Service {

    public static final String TAG = "VR_BaseAidlService";

    // AIDL
    public abstract void onAidlConnect();

    public abstract void onAidlDisConnect();

    /**
     * These flags are static, so every instance of this service shares them.
     */
    public static boolean isAidlConnected = false;
    public static boolean isItsCommonAidlConnected = false;
    public static boolean isBrivalorAidlConnected = false;
    public static boolean isNaviKingAidlConnected = false;

    private boolean isAidlServiceBound = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The connections must be created before binding, because the bind methods pass the static
        // ServiceConnection fields, which are still null until these create calls run. They are
        // made and bound once per service; a later start command reuses them.
        if (!isNeedOpenPermission() && !isAidlServiceBound) {
            isAidlServiceBound = true;
            createServiceConnectionNaviKingA5i3DPlus();
            createServiceConnectionItsCommon();
            createServiceConnectionBRIVALOR();
            bindAidlService(getApplicationContext());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * This method has side effects. Missing runtime permissions open PermissionActivity, which
     * stops this service and starts it anew once all are granted. A missing
     * overlay permission shows a toast and stops the service. In either case it returns true and
     * nothing is bound.
     */
    public boolean isNeedOpenPermission() {
        DebugHelper.debugLog(TAG, "isNeedOpenPermission");
        if (!PermissionManager.isGetAllPermissionSuccess(this)) {
            openVrPermissionAndRestart();
            return true;
        }else {
            if (!PermissionManager.isGetWindowManagerPermission(this)) {
                showOpenPermissionToast();
                return true;
            }
        }
        return false;
    }

    private void showOpenPermissionToast() {
        try {
            Toast.makeText(this, "請開啟權限後，再重新啟動聲控", Toast.LENGTH_SHORT).show();
            // The Handler uses the looper of the calling thread. The 1500 ms delay gives the toast
            // time to show before stopSelf ends the service.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    stopSelf();
                }
            }, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openVrPermissionAndRestart() {
        Intent intent = new Intent();
        // A Service has no task of its own, so it must start an activity with NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(this, PermissionActivity.class);
        startActivity(intent);
    }

    /**
     * This runs after every successful connect, BRIVALOR included. Once both required services are
     * up, any later connect calls onAidlConnect again.
     */
    private void checkAidlConnected() {
        if (NaviKingEngineApi.hasAidlCreated() &&
                ITsCommonApi.hasAidlCreated()) {
            isAidlConnected = true;
            onAidlConnect();
        }
    }

    public void bindAidlService(Context context) {
        checkBrivalorAidlExist(context);
        bindNavikingAidlService(context);
        bindItsCommonAidlService(context);
    }

    /**
     * Binds BRIVALOR only when its package is installed and it is not already connected.
     */
    public void checkBrivalorAidlExist(Context context) {
        if (Utility.isAppInstalled(context, "com.skysoft.brivalor.android")) {// 判斷是否有安裝
            if (!isBrivalorAidlConnected) {
                bindBrivalorAidlService(context);
            }
        }
    }


    /**
     * Rebinds only the required services whose flags show them disconnected.
     */
    public void checkAidlExist(Context context) {
        if (!isItsCommonAidlConnected) {
            bindItsCommonAidlService(context);
        }

        if (!isNaviKingAidlConnected) {
            bindNavikingAidlService(context);
        }
    }

    public void bindBrivalorAidlService(Context context) {
        IKKBOXPlaybackServiceSdkHelper.bindService(context, mServiceConnectionBRIVALOR);
    }

    public void bindNavikingAidlService(Context context) {
        NaviKingSdkHelper.bindService(context, mServiceConnectionNaviKingA5i3DPlus, NaviKingSdkHelper.VERSION.NAVIKING_A5i_3D_PLUS);
    }

    public void bindItsCommonAidlService(Context context) {
        ITsCommonSdkHelper.bindService(context, mServiceConnectionITsCommon);
    }

    /**
     * This field is replaced on the first onStartCommand of each service, so each bind uses the
     * latest connection object.
     */
    static ServiceConnection mServiceConnectionNaviKingA5i3DPlus;

    public void createServiceConnectionBRIVALOR() {
        /** BRIVALOR AIDL Service **/
        mServiceConnectionBRIVALOR = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            	DebugHelper.debugLog(TAG, "createServiceConnectionBRIVALOR");
                IKKBOXPlaybackServiceApi.setAidl(IKKBOXPlaybackService.Stub.asInterface(service));
                isBrivalorAidlConnected = true;
                checkAidlConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                IKKBOXPlaybackServiceApi.clearAidl();
                isBrivalorAidlConnected = false;
                // Any service dropping clears isAidlConnected, BRIVALOR included, even though BRIVALOR
                // is not needed to set it.
                isAidlConnected = false;
                onAidlDisConnect();
            }
        };
    }

    static ServiceConnection mServiceConnectionITsCommon;

    public void createServiceConnectionItsCommon() {
        /** ITsCommon AIDL Service **/
        mServiceConnectionITsCommon = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DebugHelper.debugLog(TAG, "createServiceConnectionItsCommon");
                ITsCommonApi.setAidl(ITsCommon.Stub.asInterface(service));
                isItsCommonAidlConnected = true;
                checkAidlConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                ITsCommonApi.clearAidl();
                isItsCommonAidlConnected = false;
                isAidlConnected = false;
                onAidlDisConnect();
            }
        };
    }

    static ServiceConnection mServiceConnectionBRIVALOR;

    private void log(String msg) {
        Log.d("vr", msg);
    }

    public void createServiceConnectionNaviKingA5i3DPlus() {
        /** NaviKing A5i3D AIDL Service **/
        mServiceConnectionNaviKingA5i3DPlus = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                NaviKingEngineApi.setAidl(NaviKingA5i3DPlusEngineAidl.Stub.asInterface(service));

                try {
                    if (NaviKingEngineApi.getAidl() == null) {
                        isNaviKingAidlConnected = false;
                        return;
                    } else {
                        isNaviKingAidlConnected = true;
                    }

                    // If either license call throws RemoteException, checkAidlConnected below is
                    // skipped for this connect.
                    String wakeLicense = NaviKingEngineApi.getAidl().getWakeLicense();
                    String VRLicense = NaviKingEngineApi.getAidl().getVrLicense();

                    // Logs only whether each license is non-empty, never the license text.
                    if (wakeLicense != null) {
                        log("[wake]" + (wakeLicense.isEmpty() == false));
                    }
                    if (VRLicense != null) {
                        log("[vr]" + (VRLicense.isEmpty() == false));
                    }
                    checkAidlConnected();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                NaviKingEngineApi.clearAidl();
                isNaviKingAidlConnected = false;
                isAidlConnected = false;
                onAidlDisConnect();
            }
        };
    }
}
