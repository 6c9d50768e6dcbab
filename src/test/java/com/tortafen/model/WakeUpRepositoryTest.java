package com.tortafen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.Microphone;

@RunWith(RobolectricTestRunner.class)
public class WakeUpRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final WakeUpRepository repository = new WakeUpRepository();
    private final List<String> wakeups = new ArrayList<>();

    @After
    public void tearDown() {
        repository.stopWakeUp();
    }

    /** Listens for a while, saying the chunk again and again when one is given. */
    private void listen(byte[] chunk, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (wakeups.isEmpty() && System.currentTimeMillis() < end) {
            if (chunk != null) {
                Microphone.say(chunk);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    @Test
    public void licenceServerRefuses() {
        int result = repository.initHciSys(context, "");
        assertNotEquals(0, result);
        assertNotEquals(1101, result);
    }

    @Test
    public void loudVoiceWakesAndQuietDoesNot() throws Exception {
        Microphone.install();
        repository.initWakeUp(context, Looper.getMainLooper(), wakeups::add);
        listen(new byte[4096], 1500);
        assertTrue(wakeups.isEmpty());

        listen(Microphone.loudChunk(), 5000);
        assertEquals("嗨小金", wakeups.get(0));
        assertTrue(WakeupCmdAgent.isNeedWakeup(wakeups.get(0)));
    }

    @Test
    public void commandPhrasesDoNotWake() {
        assertTrue(WakeupCmdAgent.isNeedWakeup("樂客您好"));
        assertFalse(WakeupCmdAgent.isNeedWakeup("打開環景"));
        assertFalse(WakeupCmdAgent.isNeedWakeup("導航回家"));
    }
}
