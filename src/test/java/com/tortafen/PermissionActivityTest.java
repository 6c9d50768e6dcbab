package com.tortafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.ts.tts_touch.R;
import com.ts.tts_touch.TouchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /** Asks, and answers the request as the user would: granted or refused. */
    private PermissionActivity askAndAnswer(boolean isGranted) {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(application.getString(R.string.dialog_message_get_permission), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.CALL_PHONE));
        int[] results = new int[asked.length];
        if (isGranted) {
            shadowOf(application).grantPermissions(asked);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(requestCode, asked, results);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void grantingAllRestartsTheService() {
        PermissionActivity activity = askAndAnswer(true);
        assertEquals(TouchService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingShowsTheCloseDialog() {
        askAndAnswer(false);
        AlertDialog close = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(application.getString(R.string.dialog_message_get_point_permission), shadowOf(close).getMessage().toString());
    }
}
