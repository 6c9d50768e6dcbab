package com.ts.tts_touch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.velvera.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.Microphone;

@RunWith(RobolectricTestRunner.class)
public class WindowAndWakeTest {
    private final VoiceAssistant vr = new VoiceAssistant().ready();

    private int greetings() {
        return Collections.frequency(vr.spoken(), "您好");
    }

    /** Says loud chunks for a while, as someone saying the wake word. */
    private void sayWakeWord(long millis) {
        long end = System.currentTimeMillis() + millis;
        int before = greetings();
        while (greetings() == before && System.currentTimeMillis() < end) {
            Microphone.say(Microphone.loudChunk());
            vr.await(() -> false, 100);
        }
    }

    @Test
    public void dragMovesAndSavesTheIconAndATapStartsASession() {
        vr.touch(60, -40);
        assertEquals(960, SettingsManager.getVrIconPositionX(vr.application));
        assertEquals(310, SettingsManager.getVrIconPositionY(vr.application));
        assertEquals(0, greetings());

        vr.touch(6, 4);
        assertEquals(1, greetings());
    }

    @Test
    public void wakeWordStartsASession() {
        sayWakeWord(5000);
        assertEquals(1, greetings());
    }

    @Test
    public void touchOnlyModeKeepsWakeUpStoppedAfterASession() {
        vr.broadcast(new Intent("com.velvera.START_VR_SERVICE").putExtra("domain", "velvera").putExtra("Mode", 2));
        vr.broadcast(new Intent("com.globalconstant.BROADCAST_MIC_CLICK"));
        vr.say("取消");
        sayWakeWord(2000);
        assertEquals(1, greetings());
    }
}
