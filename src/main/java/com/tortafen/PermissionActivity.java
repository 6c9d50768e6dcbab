/*
 * Runs a two-step prompt: on create it checks the permissions
 * PermissionManager.isGetAllPermissionSuccess needs, and if any is missing it shows a reminder
 * dialog whose button requests the default permission list under code 1390. Each result re-enters
 * executeCheckPermission, and the two request-code fields let a second failure for the same code
 * show a closing dialog that ends the process.
 */
package com.tortafen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.ts.tts_touch.TouchService;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.ts.tts_touch.R;

/**
 * Shows permission prompts until isGetAllPermissionSuccess holds, then stops TouchService, starts
 * it anew and finishes.
 */
public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String TAG = "UiPermissionActivity";
    public static final int DEFAULT_VALUE = 0;
    /**
     * Both start at DEFAULT_VALUE; mPreviousRequestCode keeps the first failing code, and
     * mCurRequestCode is set to it once a reminder is shown, so a repeat failure for that code is
     * recognised.
     */
    private int mCurRequestCode;
    private int mPreviousRequestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValue();
        // 1390 matches no PermissionManager code, so the request it leads to uses the default
        // permission list.
        executeCheckPermission(1390);
    }

    private void initValue() {
        mCurRequestCode = DEFAULT_VALUE;
        mPreviousRequestCode = DEFAULT_VALUE;
    }

    /**
     * Only schedules the delayed process kill in finishDelay.
     */
    private void stopServiceAndCloseApp() {
        finishDelay();
    }

    private void finishDelay() {
        // The no-argument Handler uses this thread's looper, so run executes on the main thread
        // after one second and kills the process and exits the VM, although finish() has already
        // been called by then.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }, 1000);//delay 1s
    }

    private void executeCheckPermission(int requestCode) {
        // Trace: the first check with 1390 fails, mPreviousRequestCode becomes 1390,
        // mCurRequestCode (0) differs and is set to 1390, and the reminder shows; if the next
        // result for 1390 still fails, mCurRequestCode equals it and the close dialog appears
        // instead.
        if (PermissionManager.isGetAllPermissionSuccess(this)) {
            stopService(new Intent(this, TouchService.class));
            startService(new Intent(this, TouchService.class));
            finish();
        } else {
            if (mPreviousRequestCode == DEFAULT_VALUE) {
                mPreviousRequestCode = requestCode;
            }
            if (mCurRequestCode == requestCode) {
                showCloseDialog();
            } else {
                // Takes the first failing code, not the current one, so later codes are compared
                // against that first code.
                mCurRequestCode = mPreviousRequestCode;
                showRemindPermissionDialog(requestCode);
            }
        }
    }

    private void showCloseDialog() {
        DialogAgent.getPointPermissionDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(PermissionActivity.this,R.string.app_close,Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                stopServiceAndCloseApp();
                finish();
            }
        }).show();
    }

    private void showRemindPermissionDialog(int requestCode) {
        DialogAgent.getPermissionDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startRequestPermission(requestCode);
                dialog.dismiss();
            }
        }).show();
    }

    private void startRequestPermission(int requestCode) {
        // Code 201 opens the system write-settings page for this package, and its outcome arrives
        // in onActivityResult; any other code goes through the runtime permission request and
        // returns in onRequestPermissionsResult.
        if (requestCode == PermissionManager.ACTION_MANAGE_WRITE_SETTINGS_REQ_CODE) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())), PermissionManager.ACTION_MANAGE_WRITE_SETTINGS_REQ_CODE);
        } else {
            PermissionManager.requestPermission(this, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result runs the check again, the 1390 of onCreate included.
        switch (requestCode) {
            case PermissionManager.NECESSARY_DANGEROUS_REQUEST_CODE:
                executeCheckPermission(requestCode);
                break;
            case 1:
                executeCheckPermission(requestCode);
                break;
            default:
                executeCheckPermission(requestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 100 and 201 re-run the check; results for other codes are ignored here.
        switch (requestCode) {
            case PermissionManager.NECESSARY_DANGEROUS_REQUEST_CODE:
                executeCheckPermission(requestCode);
                break;
            case PermissionManager.ACTION_MANAGE_WRITE_SETTINGS_REQ_CODE:
                executeCheckPermission(requestCode);
                break;
            default:
                break;
        }
    }
}
