/*
 * Robolectric tests of the permission flow. The service is started with permissions missing, which
 * opens PermissionActivity, and its dialog is accepted so that a runtime request is made. The
 * request is then answered as granted or refused. The tests check that granting finishes the
 * activity, stops and restarts the service, and shows the disabled voice button. They also check
 * that refusing shows the closing dialog.
 */
package com.tortafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;

import com.ts.tts_touch.R;
import com.ts.tts_touch.TouchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import standin.CarApps;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Starts the service without the permissions; on the screen that it opens, asks, and answers
     * the request as the user would: granted or refused.
     */
    private PermissionActivity askAndAnswer(boolean isGranted) {
        new CarApps(application, false);
        Robolectric.buildService(TouchService.class).create().startCommand(0, 1);
        // The service is expected to have started PermissionActivity, and its intent is replayed
        // to build the activity.
        Intent opened = shadowOf(application).getNextStartedActivity();
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, opened).setup().get();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(application.getString(R.string.dialog_message_get_permission), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted main-looper work so the request made after the click is recorded before
        // it is read.
        ShadowLooper.idleMainLooper();

        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.CALL_PHONE));
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so the granted case needs
        // no fill. The grant also updates the app's permission state.
        int[] results = new int[asked.length];
        if (isGranted) {
            shadowOf(application).grantPermissions(asked);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Answers with the same request code and permission list that the activity asked with.
        activity.onRequestPermissionsResult(requestCode, asked, results);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void grantingAllRestartsTheService() {
        PermissionActivity activity = askAndAnswer(true);
        assertTrue(activity.isFinishing());
        // Granting must stop the running service before it is restarted.
        assertEquals(TouchService.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());

        // The old instance is stopped; Android creates the service anew for the start.
        Intent started = shadowOf(application).getNextStartedService();
        // Start id 2 follows the first start's id of 1.
        Robolectric.buildService(TouchService.class, started).create().startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        ShadowWindowManagerImpl windowManager = Shadow.extract(application.getSystemService(WindowManager.class));
        List<View> windows = windowManager.getViews();
        // The last window added is taken as the service's floating view.
        View icon = windows.get(windows.size() - 1).findViewById(R.id.smallIcon);
        assertEquals(R.drawable.vr_button_disabled, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void refusingShowsTheCloseDialog() {
        askAndAnswer(false);
        // The latest dialog is the one shown after the refusal, not the first ask.
        AlertDialog close = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(application.getString(R.string.dialog_message_get_point_permission), shadowOf(close).getMessage().toString());
    }
}
