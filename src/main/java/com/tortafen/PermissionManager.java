/*
 * Maps request codes to Android runtime permission lists, checks which permissions are granted,
 * and opens system settings pages for overlay, write-settings and app details. Two separate checks
 * exist. hasAllNecessaryPermissions, read by checkNecessaryPermissions, looks at phone state,
 * storage, fine location and audio and reports the outcome as a code. isGetAllPermissionSuccess,
 * used by PermissionActivity, needs storage, audio and CALL_PHONE. Dialogs come from DialogAgent,
 * and results reach callers through OnCheckPermissionResult or the activity's result callbacks.
 */
package com.tortafen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.velvera.DebugHelper;

public class PermissionManager {
    private static final String TAG = "PermissionManager";
    public static final int OVERLAY_PERMISSION_REQ_CODE = 200;     // code for overlay permission request

    public static final int LOCATION_REQUEST_CODE = 101;
    public static final int STORAGE_REQUEST_CODE = 102;
    public static final int PHONE_REQUEST_CODE = 103;
    public static final int CONTACTS_REQUEST_CODE = 104;
    public static final int MICROPHONE_REQUEST_CODE = 105;
    public static final int NECESSARY_DANGEROUS_REQUEST_CODE = 100;
    public static final int ACTION_MANAGE_WRITE_SETTINGS_REQ_CODE = 201;
    /**
     * A result code, not a request code: hasAllNecessaryPermissions returns it when all four of
     * its checks pass.
     */
    public static final int ALREADY_HAVE_ALL_NEED_PERMISSION = 1;

    /**
     * checkNecessaryPermissions calls exactly one of these per check; onFail receives the code
     * from hasAllNecessaryPermissions.
     */
    public interface OnCheckPermissionResult {
        void onFail(int resultCode);

        void onSuccess();
    }

    public static void requestPermission(Activity activity, int requestCode) {
        // The requestCode also selects the permission list, and the system hands it back to the
        // activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, getPermissionArray(requestCode), requestCode);
    }

    /**
     * Unknown codes get the default list, which differs from code 100 only by lacking
     * ACCESS_COARSE_LOCATION. Both hold CALL_PHONE, which isGetAllPermissionSuccess requires.
     */
    private static String[] getPermissionArray(int requestCode) {
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case STORAGE_REQUEST_CODE:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case PHONE_REQUEST_CODE:
                return new String[]{Manifest.permission.READ_PHONE_STATE};
            case CONTACTS_REQUEST_CODE:
                return new String[]{Manifest.permission.READ_CONTACTS};
            case MICROPHONE_REQUEST_CODE:
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case NECESSARY_DANGEROUS_REQUEST_CODE:
                return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE};
            default:
                return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE};
        }
    }

    public static boolean hasRecordPermission(Context context){
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                            == PermissionChecker.PERMISSION_GRANTED ;
    }

    public static boolean hasSdPermission(Context context){
        final boolean hasSdPermission = PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PermissionChecker.PERMISSION_GRANTED;
        // Logs every call through DebugHelper, including the calls from
        // hasAllNecessaryPermissions.
        DebugHelper.debugLog(TAG, "hasSdPermission():" + hasSdPermission);

        return hasSdPermission;
    }

    public static void openOverlaypermissionSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets a non-activity Context start the settings page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static int hasAllNecessaryPermissions(Context context) {
        boolean hasPhonePermission = false;
        boolean hasSdPermission = false;
        boolean hasLocationPermission = false;
        boolean hasRecordPermission = false;
        // check every permission through the context on each call
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PermissionChecker.PERMISSION_GRANTED) {
            hasPhonePermission = true;
        }

        if(hasSdPermission(context)){
            hasSdPermission = true;
        }

        // Only fine location is checked here, although the list for code 100 also asks for coarse
        // location.
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
            hasLocationPermission = true;
        }

        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_GRANTED) {
            hasRecordPermission = true;
        }

        // Example: phone, storage and fine location granted but RECORD_AUDIO denied gives 200; any
        // of the first three denied gives 100 whatever the audio state; all four granted gives 1.
        if (hasPhonePermission && hasSdPermission && hasLocationPermission && hasRecordPermission) {
            return ALREADY_HAVE_ALL_NEED_PERMISSION;
        } else if (hasPhonePermission && hasSdPermission && hasLocationPermission) {
            return OVERLAY_PERMISSION_REQ_CODE;
        } else {
            return NECESSARY_DANGEROUS_REQUEST_CODE;
        }
    }

    public static void checkNecessaryPermissions(Context context, OnCheckPermissionResult callback) {
        int permissionResult = PermissionManager.hasAllNecessaryPermissions(context);
        switch (permissionResult) {
            case ALREADY_HAVE_ALL_NEED_PERMISSION:
                // With all four granted, the overlay right decides; when it is missing,
                // isGetWindowManagerPermission has already opened the overlay settings page before
                // onFail(1) runs.
                if (!PermissionManager.isGetWindowManagerPermission(context)) {
                    callback.onFail(permissionResult);
                } else {
                    callback.onSuccess();
                }
                break;
            case NECESSARY_DANGEROUS_REQUEST_CODE:
            case OVERLAY_PERMISSION_REQ_CODE:
                // Both codes fail with the code passed on, so the callback can tell missing audio
                // (200) from a missing earlier permission (100).
                callback.onFail(permissionResult);
                break;
            default:
                callback.onFail(permissionResult);
                break;
        }
    }

    public static void showGoToSystemPermissionDialog(Activity activity, boolean isFinish, int requestCode, int stringId) {
        // The dialog is not cancelable, so the user must press one of these: the first opens app
        // details for a result under requestCode, and the second finishes the activity only when
        // isFinish is set.
        AlertDialog.Builder builder = DialogAgent.getContactPermissionDialog(activity,stringId, (dialog, which) -> {
            startInstalledAppDetailsActivity(activity, requestCode);
            dialog.dismiss();
        }, (dialog, which) -> {
            if (isFinish) {
                activity.finish();
            }
            dialog.dismiss();
        });
        builder.show();
    }

    private static void startInstalledAppDetailsActivity(Activity activity, int requestCode) {
        // With a null activity, nothing is opened.
        if (activity == null) return;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // The result returns to the activity's onActivityResult with requestCode;
        // PermissionActivity re-checks only for 100 and 201.
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean isGetAllPermissionSuccess(Context context) {
        // Short-circuits in order: storage, then audio, then CALL_PHONE; phone state and location
        // are not part of this check.
        return PermissionManager.hasExternalStoragePermission(context) && PermissionManager.hasRecordAudioPermission(context) && PermissionManager.hasCallPhonePermission(context);
    }

    public static boolean isGetWindowManagerPermission(Context context) {
        boolean canDrawOverlays = true;
        // Below API 23 the flag stays true without asking the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canDrawOverlays = android.provider.Settings.canDrawOverlays(context);
        }
        // Side effect: a missing overlay right opens its settings page, so every false result also
        // launches that page.
        if (!canDrawOverlays) {
            PermissionManager.openOverlaypermissionSettingPage(context);
        }
        return canDrawOverlays;
    }

    public static boolean hasExternalStoragePermission(Context context) {
        // Uses ContextCompat with PackageManager constants, unlike the PermissionChecker checks
        // above; only write storage is checked, not read.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasRecordAudioPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCallPhonePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
