package com.ts.tts_touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.velvera.vr.naviModel.NdbResultListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.NaviEngine;

@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {
    private final VoiceAssistant vr = new VoiceAssistant().ready();
    private final NaviEngine engine = vr.carApps.naviEngine;

    private String lastCall() {
        return engine.calls.get(engine.calls.size() - 1);
    }

    private NdbResultListAdapter resultList() {
        return (NdbResultListAdapter) ((ListView) vr.window().findViewById(R.id.vr_listview)).getAdapter();
    }

    @Test
    public void nearbySearchNextAndGo() {
        vr.say("附近的加油站");
        assertTrue(engine.calls.contains("getNdbResultList(加油站,,true,false)"));
        assertEquals(3, resultList().getCount());
        assertEquals("全國加油站松山站，出發還是下一筆", vr.lastSpoken());

        vr.say("下一筆");
        assertEquals(1, resultList().getCurPosition());
        assertEquals("台灣中油信義站，出發還是下一筆", vr.lastSpoken());

        vr.say("出發");
        assertEquals("naviToTarget(25.033,121.566,101,台灣中油信義站,0)", lastCall());
        assertTrue(vr.isWakePage());
    }

    @Test
    public void withADestinationTheChoiceAddsAWaypoint() {
        engine.destination = "台北101";
        vr.say("台北車站");
        vr.say("出發");
        assertEquals("要取代目的地，設為中途點，還是延伸目的地", vr.lastSpoken());
        vr.say("設為中途點");
        assertEquals(List.of("台北車站"), engine.waypoints);
        assertEquals("台北101", engine.destination);
    }

    @Test
    public void intersectionIsSearchedAsOne() {
        vr.say("中山路忠孝路口");
        assertTrue(engine.calls.contains("getNdbResultList(中山路,忠孝路,false,true)"));
        assertTrue(vr.lastSpoken().startsWith("中山路忠孝路"));
    }

    @Test
    public void homeRoutesOnlyWhenSet() {
        vr.say("回家");
        assertEquals("尚未設定家的位置", vr.lastSpoken());

        engine.setHome("家", 121500000, 25040000);
        vr.say("回家");
        assertTrue(vr.spoken().contains("導航回家"));
        assertEquals("naviToTarget(25.04,121.5,301,家,0)", lastCall());
    }

    @Test
    public void stopZoomAndMapMode() {
        vr.say("結束導航");
        assertEquals("尚未規劃導航路徑", vr.lastSpoken());
        engine.isGuiding = true;
        vr.say("結束導航");
        assertEquals("stopGuideMode", lastCall());
        vr.say("地圖放大");
        assertEquals(11, engine.zoomLevel);
        vr.say("地圖縮小");
        assertEquals(10, engine.zoomLevel);
        vr.say("切換地圖模式");
        assertEquals("setMapViewMode(4)", lastCall());
        assertEquals("切換地圖模式", vr.lastSpoken());
    }
}
