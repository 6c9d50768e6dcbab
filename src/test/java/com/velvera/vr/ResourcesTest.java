/*
 * Sends the set-status, set-wakeup-value and request-wakeup-value broadcasts through the
 * application, so the app's receivers handle them as if another app had sent them. It then checks
 * that wake mode 2 was stored and that the request was answered with the value 45 set just before.
 */
package com.velvera.vr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void manifestReceiverKeepsWakeModeAndThreshold() {
        application.sendBroadcast(new Intent("com.velvera.START_VR_SERVICE")
                .putExtra("domain", "velvera").putExtra("action", "set_vr_status").putExtra("Mode", 2));
        application.sendBroadcast(new Intent("com.velvera.SET_WAKEUP_VALUE").putExtra("wakeup_value", 45));
        application.sendBroadcast(new Intent("com.velvera.REQUEST_WAKEUP_VALUE"));
        // Idling the main looper delivers the queued broadcasts in the order they were sent, so
        // the value is set before it is requested.
        ShadowLooper.idleMainLooper();

        assertEquals(2, com.ts.tts_touch.VrModeAgent.getVrWakeupMode());
        List<Intent> sent = shadowOf(application).getBroadcastIntents();
        // getBroadcastIntents also lists the three broadcasts the test sent, so the app's reply is
        // taken as the last one.
        Intent response = sent.get(sent.size() - 1);
        assertEquals("com.velvera.RESPONSE_WAKEUP_VALUE", response.getAction());
        assertEquals(45, response.getIntExtra("wakeup_value", -1));
    }
}
