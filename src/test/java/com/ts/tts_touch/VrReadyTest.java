/*
 * Checks, under Robolectric, that a VoiceAssistant after ready() reports the VR service
 * initialised, last spoke 語音啟動成功, shows the btn_voice icon, and has a receiver registered for the
 * mic-click broadcast.
 */
package com.ts.tts_touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VrReadyTest {

    @Test
    public void readyAnnouncesItselfAndListens() {
        VoiceAssistant vr = new VoiceAssistant().ready();
        assertTrue(vr.service.isInitVRSuccess());
        assertEquals("語音啟動成功", vr.lastSpoken());
        assertEquals(R.drawable.btn_voice, vr.iconResId());
        // hasReceiverForIntent matches the intent against the filters of receivers registered at
        // run time, so only the action needs to agree.
        assertTrue(shadowOf(vr.application).hasReceiverForIntent(new Intent("com.globalconstant.BROADCAST_MIC_CLICK")));
    }
}
