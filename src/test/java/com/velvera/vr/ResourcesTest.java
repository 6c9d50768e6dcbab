package com.velvera.vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.ts.tts_touch.R;
import com.velvera.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application application = RuntimeEnvironment.getApplication();

    private void assertViews(int layout, int... ids) {
        View root = LayoutInflater.from(application).inflate(layout, null);
        for (int id : ids) {
            assertNotNull(application.getResources().getResourceEntryName(id), root.findViewById(id));
        }
    }

    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() {
        assertViews(R.layout.float_window, R.id.smallIcon, R.id.vr_layout, R.id.vr_linearlayout,
                R.id.vr_listview_linearlayout, R.id.vr_question_textview, R.id.vr_answer_textview,
                R.id.vr_question_imageview, R.id.vr_answer_imageview, R.id.vr_listview);
        assertViews(R.layout.navi_listview_item, R.id.navi_item_layout, R.id.navi_item_number,
                R.id.navi_item_name, R.id.navi_item_region, R.id.navi_item_distance);
        assertViews(R.layout.listview_item, R.id.listview_item_btn);
        assertViews(R.layout.activity_teach_content, R.id.tabhost, R.id.viewpager);
        assertViews(R.layout.tab_content, R.id.tab_title);
        assertViews(R.layout.fragment_layout, R.id.tabContent_item_layout);
        assertViews(R.layout.guide_item_title, R.id.guide_item_front_item, R.id.guide_item_back_item);
        assertViews(R.layout.guide_item, R.id.guide_item_front_item, R.id.guide_item_back_item);
        assertEquals("layout/activity_teach_0",
                LayoutInflater.from(application).inflate(R.layout.activity_teach, null).getTag());
    }

    @Test
    public void radioStationsAreStoredPerCity() {
        String json = RadioStationManager.getRadioStationJsonPath(application);
        assertTrue(RadioStationManager.isNeedUploadRadioStationVersion(application, json));
        RadioStationManager.setRadioStationDataFromParsingJson(application, json);
        assertTrue(!RadioStationManager.isNeedUploadRadioStationVersion(application, json));

        RadioStation taipei = RadioStationManager.parseJsonData(SettingsManager.getRadioStationInfo(application, "63"));
        assertEquals("FM94.3", RadioStationManager.getLocationChannel(taipei, "警廣"));
        assertEquals("AM1008", RadioStationManager.getLocationChannel(taipei, "中廣新聞網"));
        assertEquals("", RadioStationManager.getLocationChannel(taipei, "台中廣播"));
    }

    @Test
    public void manifestReceiverKeepsWakeModeAndThreshold() {
        application.sendBroadcast(new Intent("com.velvera.START_VR_SERVICE")
                .putExtra("domain", "velvera").putExtra("action", "set_vr_status").putExtra("Mode", 2));
        application.sendBroadcast(new Intent("com.velvera.SET_WAKEUP_VALUE").putExtra("wakeup_value", 45));
        application.sendBroadcast(new Intent("com.velvera.REQUEST_WAKEUP_VALUE"));
        ShadowLooper.idleMainLooper();

        assertEquals(2, com.ts.tts_touch.VrModeAgent.getVrWakeupMode());
        List<Intent> sent = shadowOf(application).getBroadcastIntents();
        Intent response = sent.get(sent.size() - 1);
        assertEquals("com.velvera.RESPONSE_WAKEUP_VALUE", response.getAction());
        assertEquals(45, response.getIntExtra("wakeup_value", -1));
    }
}
