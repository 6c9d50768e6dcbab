/*
 * Tests how a readied VoiceAssistant reacts to a drag, a tap, a tap with no network, and loud
 * audio in different wake modes. A session start is counted as one more 您好 among the phrases the
 * assistant has spoken. The microphone class that the tests speak into adds each chunk to the
 * queue of every AudioRecord it knows, so the assistant's recorder hears it. The broadcasts switch
 * the wake mode before the assistant is touched or spoken to.
 */
package com.ts.tts_touch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velvera.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.Microphone;

@RunWith(RobolectricTestRunner.class)
public class WindowAndWakeTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with its own readied
     * assistant.
     */
    private final VoiceAssistant vr = new VoiceAssistant().ready();

    private int greetings() {
        // Only entries equal to 您好 are counted, not longer phrases that contain it.
        return Collections.frequency(vr.spoken(), "您好");
    }

    /** Says loud chunks for a while, as someone saying the wake word. */
    private void sayWakeWord(long millis) {
        long end = System.currentTimeMillis() + millis;
        int before = greetings();
        // The loop ends at the first new greeting or at the time limit. A test that times out
        // therefore sees no added greeting.
        while (greetings() == before && System.currentTimeMillis() < end) {
            Microphone.say(Microphone.loudChunk());
            // The condition passed here never holds; the loop's own greeting check decides when to
            // stop.
            vr.await(() -> false, 100);
        }
    }

    @Test
    public void dragMovesAndSavesTheIconAndATapStartsASession() {
        // A move of (60, -40) is expected to be a drag. The icon is saved at (960, 310), and no
        // session starts.
        vr.touch(60, -40);
        assertEquals(960, SettingsManager.getVrIconPositionX(vr.application));
        assertEquals(310, SettingsManager.getVrIconPositionY(vr.application));
        assertEquals(0, greetings());

        // A move of (6, 4) is expected to be treated as a tap, which starts one session.
        vr.touch(6, 4);
        assertEquals(1, greetings());
    }

    @Test
    public void tapWithoutNetworkOnlyTellsSo() {
        ConnectivityManager connectivity = (ConnectivityManager) vr.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network as the active network makes connectivity checks report no
        // network, so the tap should only show the no-network toast.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        vr.touch(0, 0);
        assertEquals(vr.application.getString(R.string.no_network_title), ShadowToast.getTextOfLatestToast());
        assertEquals(0, greetings());
    }

    @Test
    public void wakeWordStartsASession() {
        sayWakeWord(5000);
        assertEquals(1, greetings());
    }

    @Test
    public void wakeWordIsHeardAfterTheWakeModeIsSwitchedOffAndOnAgain() {
        // Mode 2 is the touch-only mode in the last test; switching to it and back to mode 0 must
        // bring wake-word listening back.
        vr.broadcast(new Intent("com.velvera.START_VR_SERVICE").putExtra("domain", "velvera").putExtra("Mode", 2));
        vr.broadcast(new Intent("com.velvera.START_VR_SERVICE").putExtra("domain", "velvera").putExtra("Mode", 0));
        sayWakeWord(5000);
        assertEquals(1, greetings());
    }

    @Test
    public void touchOnlyModeKeepsWakeUpStoppedAfterASession() {
        vr.broadcast(new Intent("com.velvera.START_VR_SERVICE").putExtra("domain", "velvera").putExtra("Mode", 2));
        // In touch-only mode, the mic-click broadcast starts the one session, and saying 取消 ends
        // it. Loud audio afterwards must not start a second session. The shorter 2000 ms limit is
        // used because no greeting is expected.
        vr.broadcast(new Intent("com.globalconstant.BROADCAST_MIC_CLICK"));
        vr.say("取消");
        sayWakeWord(2000);
        assertEquals(1, greetings());
    }
}
