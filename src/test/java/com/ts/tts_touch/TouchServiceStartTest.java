package com.ts.tts_touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
