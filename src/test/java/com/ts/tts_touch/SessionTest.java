package com.ts.tts_touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import standin.Microphone;
import standin.SpeechServer;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private SpeechServer server;

    @Before
    public void setUp() throws Exception {
        server = new SpeechServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Greets, listens on the red page, acts on what is heard, and goes back to the wake page. */
    private void converse(VoiceAssistant vr) {
        assertEquals("您好", vr.lastSpoken());
        vr.await(() -> vr.panelResId() == R.drawable.vr_dialog_bg_red, 5000);
        assertEquals(R.drawable.vr_dialog_bg_red, vr.panelResId());
        vr.await(() -> false, 300);
        Microphone.say("打開收音機".getBytes(StandardCharsets.UTF_8));
        vr.await(() -> !vr.commands("device").isEmpty() && vr.isWakePage(), 8000);
        assertEquals("radio", vr.commands("device").get(0).getStringExtra("device_name"));
        assertTrue(vr.spoken().contains("開啟收音機"));
        assertTrue(vr.isWakePage());
    }

    @Test
    public void tapStartsASession() throws Exception {
        VoiceAssistant vr = new VoiceAssistant().ready().listening();
        vr.touch(0, 0);
        converse(vr);
    }

    @Test
    public void micClickStartsASession() throws Exception {
        VoiceAssistant vr = new VoiceAssistant().ready().listening();
        vr.broadcast(new Intent("com.globalconstant.BROADCAST_MIC_CLICK"));
        converse(vr);
    }
}
