package com.tortafen.api.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.network.NetworkManager;
import com.ts.tts_touch.TouchService;
import com.velvera.vr.action.CommonAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.CarApps;

@RunWith(RobolectricTestRunner.class)
public class UtilityApiTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void networkStateIsFollowed() {
        List<Boolean> reported = new ArrayList<>();
        assertTrue(UtilityApi.isNetworkWorking(application));
        new NetworkManager().checkNetworkConnected(application, isConnected -> {
            reported.add(isConnected);
            return null;
        });

        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(UtilityApi.isNetworkWorking(application));
        new NetworkManager().checkNetworkConnected(application, isConnected -> {
            reported.add(isConnected);
            return null;
        });
        assertEquals(List.of(true, false), reported);
    }

    @Test
    public void shellCommandReachesInput() throws Exception {
        Path events = Path.of(System.getenv("INPUT_EVENTS"));
        Files.deleteIfExists(events);
        assertTrue(UtilityApi.adbshell("input keyevent 87"));
        assertEquals(List.of("keyevent 87"), Files.readAllLines(events));
    }

    @Test
    public void installedAppOpensByItsLabel() {
        CarApps.installApp(application, "tv.fourgtv.video", "四季影視");
        new CarApps(application, true);
        Robolectric.buildService(TouchService.class).create();

        new CommonAction(application).open("四季影視");
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals("tv.fourgtv.video", started.getComponent().getPackageName());
    }
}
