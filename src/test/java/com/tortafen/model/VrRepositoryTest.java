package com.tortafen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tortafen.vr.model.AnalyticsRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.Microphone;
import standin.SpeechServer;

@RunWith(RobolectricTestRunner.class)
public class VrRepositoryTest {
    private SpeechServer server;
    private final List<String> heard = new ArrayList<>();
    private final List<AnalyticsRepository.Action> actions = new ArrayList<>();
    private final VrRepository repository = new VrRepository();

    @Before
    public void setUp() throws Exception {
        server = new SpeechServer();
        Microphone.install();
        repository.setVrListening(new VrRepository.OnVrListening() {
            public void onRecording() {
                heard.add("recording");
            }

            public void onNoReceive() {
                heard.add("nothing");
            }

            public void onPartial(String response) {
                heard.add(response);
            }

            public void onComplete(AnalyticsRepository.Action action) {
                actions.add(action);
            }
        });
        repository.init(RuntimeEnvironment.getApplication(), SpeechCredential.key());
        Thread.sleep(2000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void waitFor(List<?> list, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (list.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void spokenCommandBecomesAction() throws Exception {
        repository.start(RuntimeEnvironment.getApplication());
        waitFor(heard, 3000);
        Thread.sleep(300);
        Microphone.say("導航回家".getBytes(StandardCharsets.UTF_8));
        waitFor(actions, 8000);
        assertEquals(new AnalyticsRepository.Action.HomeOrOffice(true), actions.get(0));
        assertTrue(heard.contains("導航回家"));
        assertEquals(actions, repository.getActionRecord());
    }

    @Test
    public void silenceTimesOut() throws Exception {
        repository.start(RuntimeEnvironment.getApplication());
        waitFor(actions, 12000);
        assertTrue(actions.isEmpty());
        assertEquals("nothing", heard.get(heard.size() - 1));
    }
}
