package com.ts.tts_touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tortafen.aidl.BaseAidlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchServiceStartTest {

    @Test
    public void startBindsCarAppsAndLicenceRefusalShowsFailIcon() {
        VoiceAssistant vr = new VoiceAssistant();
        vr.idle();

        assertTrue(BaseAidlService.isAidlConnected);
        assertTrue(BaseAidlService.isBrivalorAidlConnected);
        assertEquals(false, vr.service.isInitVRSuccess());
        assertEquals(R.drawable.vr_button_disabled, vr.iconResId());
    }

    @Test
    public void aLaterStartCommandKeepsTheBindings() {
        VoiceAssistant vr = new VoiceAssistant();
        vr.idle();
        int bound = shadowOf(vr.application).getBoundServiceConnections().size();

        vr.service.onStartCommand(new Intent(vr.application, TouchService.class), 0, 2);
        vr.idle();
        assertEquals(bound, shadowOf(vr.application).getBoundServiceConnections().size());
    }
}
