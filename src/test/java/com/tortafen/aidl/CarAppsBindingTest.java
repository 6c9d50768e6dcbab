package com.tortafen.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.tortafen.aidl.api.ITsCommonApi;
import com.tortafen.aidl.api.NaviKingEngineApi;
import com.tortafen.engine.struct.NDB_RESULT;
import com.tortafen.engine.struct.NDB_RESULT_LIST;
import com.ts.tts_touch.TouchService;
import com.velvera.vr.action.NaviAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import aidl.api.IKKBOXPlaybackServiceApi;
import standin.CarApps;

@RunWith(RobolectricTestRunner.class)
public class CarAppsBindingTest {

    @Test
    public void bindingReachesTheCarApps() throws Exception {
        CarApps carApps = new CarApps(RuntimeEnvironment.getApplication(), true);
        Robolectric.buildService(TouchService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        carApps.mainUi.workMode = 4;
        assertEquals(4, ITsCommonApi.getAidl().nGetWorkMode());
        IKKBOXPlaybackServiceApi.getAidl().play();
        assertTrue(carApps.streamingPlayer.isPlaying);
        NaviKingEngineApi.getAidl().setMapZoomIn();
        assertEquals(11, carApps.naviEngine.zoomLevel);
    }

    @Test
    public void searchResultSurvivesTheParcel() {
        NDB_RESULT_LIST found = new CarApps(RuntimeEnvironment.getApplication(), true).naviEngine
                .getNdbResultList("加油站", "", true, false);
        Parcel parcel = Parcel.obtain();
        found.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NDB_RESULT_LIST read = NDB_RESULT_LIST.CREATOR.createFromParcel(parcel);

        assertEquals(3, read.getArrayList().size());
        NDB_RESULT nearest = read.getArrayList().get(0);
        assertEquals("全國加油站", nearest.name1);
        assertEquals("松山站", nearest.name2);
        assertEquals(found.getArrayList().get(0).x, nearest.x);
        assertEquals(102, nearest.roadid_and_se);
    }

    @Test
    public void naviToSendsLatLonAndName() throws Exception {
        CarApps carApps = new CarApps(RuntimeEnvironment.getApplication(), true);
        NaviKingEngineApi.setAidl(carApps.naviEngine);
        NDB_RESULT place = carApps.naviEngine.getNdbResultList("台北101", "", false, false).getArrayList().get(0);

        assertTrue(NaviAction.naviTo(RuntimeEnvironment.getApplication(), place, 0));
        assertEquals("naviToTarget(25.034,121.564,105,台北101,0)",
                carApps.naviEngine.calls.get(carApps.naviEngine.calls.size() - 1));
        assertEquals(1, carApps.naviEngine.getTargetStatus());
    }
}
