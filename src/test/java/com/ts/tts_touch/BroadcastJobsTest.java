package com.ts.tts_touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.tortafen.model.VrRepository;
import com.velvera.SettingsManager;
import com.velvera.vr.musicModel.MusicAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BroadcastJobsTest {
    private final VoiceAssistant vr = new VoiceAssistant().ready();

    @Test
    public void songListPhoneListAndVolume() {
        vr.broadcast(new Intent("com.globalconstant.BROADCAST_CAR_SEND_CMD").putExtra("show_songList",
                "[{\"id\":\"1\",\"duration\":\"200\",\"title\":\"晴天\",\"artist\":\"周杰倫\",\"size\":\"3\",\"cloudUrl\":\"\"}]"));
        assertEquals("晴天", MusicAgent.getMusicInfoList().get(0).mTitle);

        vr.broadcast(new Intent("com.globalconstant.BROADCAST_CAR_SEND_CMD").putExtra("phoneList",
                "[{\"name\":\"王小明\",\"phone_info\":[{\"number\":\"0912345678\",\"flag\":\"\",\"type\":\"\",\"location\":\"\",\"operator\":\"\"}]}]"));
        assertEquals(Set.of("王小明"), SettingsManager.getContactInfoList(vr.application));

        vr.broadcast(new Intent("com.autokingvr.BROADCAST_VELVERA_SEND_CMD").putExtra("media_volume", 7));
        AudioManager audio = (AudioManager) vr.application.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void spokenMessagesAndForceClose() {
        vr.broadcast(new Intent("com.autokingvr.PLAYING_TTS_MSG").putExtra("msg", "前方有測速照相"));
        assertEquals("前方有測速照相", vr.lastSpoken());
        vr.broadcast(new Intent("com.autokingvr.start.play.push.msg").putExtra("push_msg", "您有一則新訊息"));
        assertEquals("您有一則新訊息", vr.lastSpoken());
        vr.broadcast(new Intent("com.autokingvr.stop.play.push.msg"));
        ShadowTextToSpeech tts = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(tts.isStopped());

        vr.broadcast(new Intent("com.autokingvr.FORCE_CLOSE_VR_CMD"));
        assertTrue(shadowOf(vr.service).isStoppedBySelf());
    }

    @Test
    public void threeSilencesEndTheSession() throws Exception {
        vr.broadcast(new Intent("com.globalconstant.BROADCAST_MIC_CLICK"));
        Field field = VrRepository.class.getDeclaredField("vrListening");
        field.setAccessible(true);
        VrRepository.OnVrListening recogniser = (VrRepository.OnVrListening) field.get(vr.vrRepository());
        for (int i = 0; i < 3; i++) {
            recogniser.onNoReceive();
            vr.idle();
        }
        assertTrue(Arrays.asList(vr.application.getResources().getStringArray(R.array.no_result_word)).contains(vr.lastSpoken()));
        assertTrue(vr.isWakePage());
    }
}
