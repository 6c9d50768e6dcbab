package com.tortafen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tortafen.service.AudioCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.CarApps;

@RunWith(RobolectricTestRunner.class)
public class TtsRepositoryTest {

    @Test
    public void playReportsStartAndEndAndStopSkips() {
        TtsRepository tts = new TtsRepository();
        tts.init(RuntimeEnvironment.getApplication());
        List<Boolean> status = new ArrayList<>();
        tts.play("您好", new AudioCallBack.Stub() {
            @Override
            public void onAudioStatus(boolean isPlaying) {
                status.add(isPlaying);
            }
        });
        CarApps.ttsEngineReady();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true, false), status);

        tts.stop();
        assertTrue(TtsRepository.isSkip());
    }
}
