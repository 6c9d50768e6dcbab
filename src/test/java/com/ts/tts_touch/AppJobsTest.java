package com.ts.tts_touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvera.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.CarApps;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    private final VoiceAssistant vr = new VoiceAssistant().ready();

    private Intent lastDevice() {
        List<Intent> device = vr.commands("device");
        return device.get(device.size() - 1);
    }

    private String startedPackage() {
        Intent started = shadowOf(vr.application).getNextStartedActivity();
        return started.getComponent() != null ? started.getComponent().getPackageName() : started.getPackage();
    }

    @Test
    public void openAndCloseDevicesAndPages() {
        vr.say("打開加油站");
        assertEquals(List.of("FuelStation"), vr.carApps.naviEngine.openedPages);
        vr.say("打開天氣");
        assertEquals(4, vr.broadcasts("com.tortafen.openpage").get(0).getIntExtra("page", -1));
        vr.say("打開收音機");
        assertEquals("open", lastDevice().getStringExtra("action"));
        assertEquals("radio", lastDevice().getStringExtra("device_name"));
        vr.say("關閉收音機");
        assertEquals("close", lastDevice().getStringExtra("action"));
        assertEquals("關閉收音機", vr.lastSpoken());
        vr.say("關閉車機設定");
        assertEquals("device_setting", lastDevice().getStringExtra("device_name"));
        vr.say("藍芽音樂");
        assertEquals("bluetooth", lastDevice().getStringExtra("device_name"));
        assertTrue(vr.isWakePage());
    }

    @Test
    public void openScreensAndApps() {
        vr.say("聲控說明");
        assertEquals(GuideActivity.class.getName(), shadowOf(vr.application).getNextStartedActivity().getComponent().getClassName());

        CarApps.installApp(vr.application, "com.synmoon.usbcamera", "行車紀錄器");
        vr.say("行車記錄器");
        assertEquals("com.synmoon.usbcamera", startedPackage());

        CarApps.installApp(vr.application, "com.mxtech.videoplayer.ad", "MX Player");
        vr.say("播放影片");
        assertEquals("com.mxtech.videoplayer.ad", startedPackage());

        vr.say("回首頁");
        assertTrue(shadowOf(vr.application).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        vr.say("回導航");
        assertEquals("naviToTarget(0.0,0.0,0,,0)", vr.carApps.naviEngine.calls.get(vr.carApps.naviEngine.calls.size() - 1));
    }

    @Test
    public void volumeMuteCancelAndRedo() {
        vr.say("大聲");
        vr.say("小聲");
        vr.say("靜音");
        vr.say("取消靜音");
        String[] actions = vr.commands("volume").stream().map(i -> i.getStringExtra("action")).toArray(String[]::new);
        assertEquals(List.of("up", "down", "mute_on", "mute_off"), Arrays.asList(actions));

        vr.say("重來");
        assertEquals("請重新輸入", vr.lastSpoken());
        vr.say("取消");
        assertTrue(Arrays.asList(vr.application.getResources().getStringArray(R.array.close_vr_word)).contains(vr.lastSpoken()));
        assertTrue(vr.isWakePage());
    }
}
