package com.ts.tts_touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.WindowManager;

import com.tortafen.aidl.BaseAidlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.CarApps;

@RunWith(RobolectricTestRunner.class)
public class TouchServiceStartTest {

    @Test
    public void startBindsCarAppsAndLicenceRefusalShowsFailIcon() {
        Application application = RuntimeEnvironment.getApplication();
        CarApps carApps = new CarApps(application, true);
        ServiceController<TouchService> controller = Robolectric.buildService(TouchService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        TouchService service = controller.get();
        assertTrue(BaseAidlService.isAidlConnected);
        assertTrue(BaseAidlService.isBrivalorAidlConnected);
        assertEquals(false, service.isInitVRSuccess());
        ShadowWindowManagerImpl windowManager = Shadow.extract(application.getSystemService(WindowManager.class));
        View window = windowManager.getViews().get(0);
        View icon = window.findViewById(R.id.smallIcon);
        assertEquals(R.drawable.vr_button_disabled, shadowOf(icon.getBackground()).getCreatedFromResId());
    }
}
