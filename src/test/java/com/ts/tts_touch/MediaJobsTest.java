package com.ts.tts_touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.velvera.vr.action.BRIVALORMusicAction;

import aidl.api.IKKBOXPlaybackServiceApi;
import standin.CarApps;
import standin.WebApi;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    private final Path keyEvents = Path.of(System.getenv("INPUT_EVENTS"));
    private VoiceAssistant vr;
    private final Set<Thread> earlierThreads = Thread.getAllStackTraces().keySet();

    @Before
    public void setUp() throws Exception {
        Files.deleteIfExists(keyEvents);
        vr = new VoiceAssistant().ready();
    }

    private List<String> keys() throws Exception {
        return Files.exists(keyEvents) ? Files.readAllLines(keyEvents) : List.of();
    }

    /** Whether a thread of that name runs that the earlier tests did not leave. */
    private boolean running(String thread) {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals(thread) && t.isAlive() && !earlierThreads.contains(t)) {
                return true;
            }
        }
        return false;
    }

    private List<String> actions(String domain) {
        List<String> actions = new ArrayList<>();
        for (Intent intent : vr.commands(domain)) {
            actions.add(intent.getStringExtra("action"));
        }
        return actions;
    }

    @Test
    public void radioChannelsAndSeek() throws Exception {
        vr.say("FM99點7");
        Intent tune = vr.commands("radio").get(0);
        assertEquals("FM", tune.getStringExtra("channelStyle"));
        assertEquals("99.7", tune.getStringExtra("channelValue"));
        vr.say("AM1008");
        assertEquals("1008", vr.commands("radio").get(1).getStringExtra("channelValue"));
        vr.say("FM120");
        assertEquals("查無此頻道，請重新查詢", vr.lastSpoken());

        vr.say("下一個頻道");
        assertEquals(List.of("keyevent 87"), keys());
        vr.carApps.mainUi.workMode = 1;
        vr.say("上一個頻道");
        vr.say("向前搜尋");
        vr.say("向後搜尋");
        assertEquals(List.of("radio", "radio", "prev", "back", "forword"), actions("radio"));
    }

    @Test
    public void stationByNameTunesTheRadio() {
        vr.say("收聽警廣");
        assertEquals("94.3", vr.commands("radio").get(0).getStringExtra("channelValue"));
        assertEquals("radio", vr.commands("device").get(0).getStringExtra("device_name"));
        assertEquals("收聽警廣", vr.spoken().get(vr.spoken().size() - 1));
    }

    @Test
    public void musicInSdModeStreamingAndOtherwise() throws Exception {
        vr.carApps.mainUi.workMode = 4;
        vr.say("播放音樂");
        vr.say("暫停播放");
        vr.say("隨機播放");
        vr.say("播放下一首");
        vr.say("播放上一首");
        assertEquals(List.of("resume", "pause", "random", "next", "prev"), actions("music"));

        vr.carApps.mainUi.workMode = 0;
        vr.say("隨機播放");
        assertTrue(vr.carApps.streamingPlayer.isShuffle);
        vr.say("播放音樂");
        assertTrue(vr.carApps.streamingPlayer.isPlaying);
        vr.say("暫停播放");
        assertFalse(vr.carApps.streamingPlayer.isPlaying);

        IKKBOXPlaybackServiceApi.clearAidl();
        vr.say("暫停播放");
        vr.say("重新播放");
        vr.say("播放下一首");
        assertEquals(List.of("keyevent 127", "keyevent 126", "keyevent 87"), keys());

        vr.carApps.mainUi.workMode = 4;
        vr.say("我要聽晴天");
        assertEquals("本機端找不到音樂，請確認資料夾路徑", vr.lastSpoken());
    }

    @Test
    public void songSearchPlaysOnTheStreamingApp() throws Exception {
        WebApi webApi = new WebApi();
        try {
            vr.carApps.streamingPlayer.loginStatus = 1;
            vr.carApps.naviEngine.isMapInForeground = true;
            vr.say("我要聽周杰倫的晴天");
            vr.await(() -> !vr.carApps.streamingPlayer.playingTracks.isEmpty(), 15000);
            assertEquals(List.of("t1"), vr.carApps.streamingPlayer.playingTracks);
            vr.await(() -> "播放，晴天".equals(vr.lastSpoken()), 3000);
            assertEquals("播放，晴天", vr.lastSpoken());
        } finally {
            webApi.stop();
        }
    }

    @Test
    public void musicOnTheMapPageEndsItsThreadsAndReceiver() throws Exception {
        vr.carApps.naviEngine.isMapInForeground = true;
        vr.say("本機音樂");
        vr.await(() -> vr.carApps.naviEngine.calls.contains("naviToTarget(0.0,0.0,0,,0)"), 5000);
        vr.await(() -> !running("playLocalMusic"), 2000);
        assertFalse(running("playLocalMusic"));

        WebApi webApi = new WebApi();
        try {
            // Not logged in: the streaming app is opened and its status answer waits for the timeout.
            CarApps.installApp(vr.application, CarApps.STREAMING_PACKAGE, "BRIVALOR");
            vr.say("我要聽周杰倫的晴天");
            vr.await(() -> "播放，晴天".equals(vr.lastSpoken()), 20000);
            vr.await(() -> !running("kkboxsearchthread") && !running("brivalorTimerThread"), 2000);
            assertFalse(running("kkboxsearchthread"));
            assertFalse(running("brivalorTimerThread"));
            assertTrue(shadowOf(vr.application).getRegisteredReceivers().stream().noneMatch(
                    receiver -> receiver.broadcastReceiver instanceof BRIVALORMusicAction.BrivalorBroadcastReceiver));
        } finally {
            webApi.stop();
        }
    }
}
