/*
 * Static helpers that turn search results, saved home and company entries, and map commands into
 * calls on the engine interface returned by NaviKingEngineApi.getAidl(). The two naviTo overloads
 * take an NDB_RESULT, either passed in or read from NaviAgent. They convert its map x/y to
 * latitude and longitude through getTargetLat and getTargetLon, pack those with the road id and
 * name into a RemoteNaviInfo, and hand it to a5iNavi, which calls naviToTarget. Most methods catch
 * RemoteException, print it, and fall back to false, 0, an empty string or null, so callers see
 * failure as a value rather than an exception. The remaining methods stop guidance, change map
 * mode or zoom, and measure the distance from the car's current position.
 */
package com.velvera.vr.action;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.RemoteException;

import com.velvera.DebugHelper;
import com.velvera.Utility;
import com.velvera.vr.agent.NaviAgent;
import com.tortafen.aidl.api.NaviKingEngineApi;
import com.tortafen.engine.struct.NDB_RESULT;
import com.tortafen.engine.wrap.WrapDouble;
import com.tortafen.model.RemoteNaviInfo;

import java.text.DecimalFormat;

public class NaviAction {

    /* 導航模式設定*/
    public static final int Empty_Status = 0;
    public static final int Dest_Only_Status = 1;
    public static final int Full_Status = 2;
    public static final int Full_Status_Replace_Target = 3;

    private static final String TAG = "VR_NaviAction";

    /**
     * Fixed value returned by getType; nothing in this class changes it.
     */
    int mType = 180;
    Context mContext;

    public NaviAction(Context context, String Content) {
        mContext = context;
    }

    public int getType() {
        return mType;
    }

    /**
     * Navigates to a given search result. The name sent is name1 followed directly by name2 with
     * no separator, so "Central" and "Station" give "CentralStation". Returns false for a null
     * result, a zero coordinate from the lookup, or a failed remote call.
     */
    public static boolean naviTo(Context context, NDB_RESULT ndbResult, int naviMode){
        if(ndbResult == null)
            return false;
        int orgx = ndbResult.x;
        int orgy = ndbResult.y;
        int orgnaviway = ndbResult.roadid_and_se;
        String orgname = ndbResult.name1 + ndbResult.name2;

        double destLat = getTargetLat(orgx, orgy);
        double destLon = getTargetLon(orgx, orgy);

        // getTargetLat and getTargetLon return 0 when the remote call fails, so a zero on either
        // axis counts as a failed lookup and nothing is sent to the engine.
        if(destLat == 0 || destLon == 0)
            return false;

        RemoteNaviInfo remoteNaviInfo = new RemoteNaviInfo();
        remoteNaviInfo.setLat(destLat);
        remoteNaviInfo.setLon(destLon);
        remoteNaviInfo.setRoadId(orgnaviway);
        remoteNaviInfo.setName(orgname);

        return a5iNavi(context, remoteNaviInfo, naviMode);
    }

    /**
     * Same flow as the other overload, but it reads the result NaviAgent currently holds and sends
     * only name1 as the destination name.
     */
    public static boolean naviTo(Context context, int naviMode) {

        NDB_RESULT ndbResult = NaviAgent.getNdbResult();
        if(ndbResult == null)
            return false;
        DebugHelper.debugLog(TAG, "naviTo:" + ndbResult.name1);
        int orgx = ndbResult.x;
        int orgy = ndbResult.y;
        int orgnaviway = ndbResult.roadid_and_se;
        String orgname = ndbResult.name1;

        Double destLat = getTargetLat(orgx, orgy);
        Double destLon = getTargetLon(orgx, orgy);

        if(destLat == 0 || destLon == 0)
            return false;

        RemoteNaviInfo remoteNaviInfo = new RemoteNaviInfo();
        remoteNaviInfo.setLat(destLat);
        remoteNaviInfo.setLon(destLon);
        remoteNaviInfo.setRoadId(orgnaviway);
        remoteNaviInfo.setName(orgname);

        return a5iNavi(context, remoteNaviInfo, naviMode);
    }

    /**
     * Every navigation entry point in this class, including both naviTo overloads, naviToHome and
     * naviToCompany, reaches naviToTarget through this method.
     */
    private static boolean a5iNavi(Context context, RemoteNaviInfo remoteNaviInfo, int naviMode) {
        return a5iNavibyAidl(context, remoteNaviInfo, naviMode);
    }

    /**
     * A RemoteException from naviToTarget is logged and reported as false.
     */
    private static boolean a5iNavibyAidl(Context context, RemoteNaviInfo remoteNaviInfo, int naviMode) {
        try {
            // Unpacks the RemoteNaviInfo into separate arguments; naviMode is passed through
            // unchanged.
            NaviKingEngineApi.getAidl().naviToTarget(remoteNaviInfo.getLat(), remoteNaviInfo.getLon(),
                    remoteNaviInfo.getRoadId(), remoteNaviInfo.getName(), naviMode );
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reads the saved home entry with four separate remote calls and returns
     * Utility.checkRemoteNaviInfo's verdict on the name, coordinates and road id; a
     * RemoteException yields false.
     */
    public static boolean checkNaviHomeInfo() {
        try {
            String name = NaviKingEngineApi.getAidl().getSettingsHome();
            double lat = NaviKingEngineApi.getAidl().getSettingsHomeLat();
            double lon = NaviKingEngineApi.getAidl().getSettingsHomeLon();
            int roadid = NaviKingEngineApi.getAidl().getSettingsHomeRoadId();
            return Utility.checkRemoteNaviInfo(name, lat, lon, roadid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same check as checkNaviHomeInfo, applied to the saved company entry.
     */
    public static boolean checkNaviCompanynfo() {
        try {
            String name = NaviKingEngineApi.getAidl().getSettingsCompany();
            double lat = NaviKingEngineApi.getAidl().getSettingsCompanyLat();
            double lon = NaviKingEngineApi.getAidl().getSettingsCompanyLon();
            int roadid = NaviKingEngineApi.getAidl().getSettingsCompanyRoadId();
            return Utility.checkRemoteNaviInfo(name, lat, lon, roadid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the saved home entry and sends it as-is to a5iNavi without calling checkNaviHomeInfo.
     * Returns false if a5iNavi fails, or if a RemoteException or NullPointerException is thrown
     * anywhere in the sequence.
     */
    public static boolean naviToHome(Context context, int naviMode){
        try {
            String name = NaviKingEngineApi.getAidl().getSettingsHome();
            double lat = NaviKingEngineApi.getAidl().getSettingsHomeLat();
            double lon = NaviKingEngineApi.getAidl().getSettingsHomeLon();
            int roadid = NaviKingEngineApi.getAidl().getSettingsHomeRoadId();

            RemoteNaviInfo remoteNaviInfo = new RemoteNaviInfo();
            remoteNaviInfo.setLat(lat);
            remoteNaviInfo.setLon(lon);
            remoteNaviInfo.setRoadId(roadid);
            remoteNaviInfo.setName(name);

            if (!a5iNavi(context, remoteNaviInfo, naviMode))
                return false;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Company counterpart of naviToHome, with the same failure handling.
     */
    public static boolean naviToCompany(Context context, int naviMode){
        try {
            String name = NaviKingEngineApi.getAidl().getSettingsCompany();
            double lat = NaviKingEngineApi.getAidl().getSettingsCompanyLat();
            double lon = NaviKingEngineApi.getAidl().getSettingsCompanyLon();
            int roadid = NaviKingEngineApi.getAidl().getSettingsCompanyRoadId();

            RemoteNaviInfo remoteNaviInfo = new RemoteNaviInfo();
            remoteNaviInfo.setLat(lat);
            remoteNaviInfo.setLon(lon);
            remoteNaviInfo.setRoadId(roadid);
            remoteNaviInfo.setName(name);

            if (!a5iNavi(context, remoteNaviInfo, naviMode))
                return false;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Ends guidance mode in the engine. A RemoteException is only printed, so the caller gets no
     * signal of failure.
     */
    public static void cancelNaviRouting() {
            try {
                NaviKingEngineApi.getAidl().stopGuideMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * mode is forwarded unchanged to setMapViewMode; the engine defines which values are valid.
     */
    public static void changeNaviMapMode(int mode) {
            try {
                NaviKingEngineApi.getAidl().setMapViewMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Both zoom methods issue one remote call each and print, then swallow, any RemoteException.
     */
    public static void setNaviMapZoomIn() {
            try {
                NaviKingEngineApi.getAidl().setMapZoomIn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    public static void setNaviMapZoomOut() {

            try {
                NaviKingEngineApi.getAidl().setMapZoomOut();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Converts engine map coordinates to latitude; returns 0 on RemoteException, which naviTo
     * treats as failure.
     */
    public static double getTargetLat(int orgx, int orgy) {
            double destLat ;
            try {
                destLat = NaviKingEngineApi.getAidl().getTargetLat(orgx, orgy);
                return destLat;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return 0;
    }


    /**
     * Longitude counterpart of getTargetLat, with the same 0-on-failure rule.
     */
    public static double getTargetLon(int orgx, int orgy) {
            double destLon;
            try {
                destLon = NaviKingEngineApi.getAidl().getTargetLon(orgx, orgy);
                return destLon;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return 0;
    }

    /**
     * Returns an empty string instead of null when the remote call fails.
     */
    public static String getRegionName(int x, int y) {
        try {
            return NaviKingEngineApi.getAidl().getRegionName(x, y);
        } catch (RemoteException e) {
        	e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives the car's current position as a Location, or null if the AIDL binding has not been
     * created or a remote call fails. The Location carries an empty provider name.
     */
    static Location getCurLocation(Context context) {
        if(NaviKingEngineApi.hasAidlCreated()){
            try {
                final Point carmap = NaviKingEngineApi.getAidl().SYS_GetCarPos_ForSearch();
                WrapDouble dPointXX = new WrapDouble();
                WrapDouble dPointYY = new WrapDouble();
                // Projects the map position to WGS84 through two WrapDouble out-parameters; the
                // first is used as latitude and the second as longitude.
                NaviKingEngineApi.getAidl().PROJ_MAPtoWGS84(carmap.x, carmap.y, dPointXX, dPointYY);

                Location location = new Location("");
                location.setLatitude(dPointXX.value);
                location.setLongitude(dPointYY.value);

                return location;
            } catch (RemoteException e) {
            	e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Formats the distance from the car to map point (x, y) as a kilometre string. Returns "" when
     * getCurLocation yields null, because the dereference throws a NullPointerException that is
     * caught silently, and also on RemoteException.
     */
    public static String getCalDistance(Context context, int x, int y) {
        try {
            float distance;

                Location curLoc = getCurLocation(context);
                double nowLat = curLoc.getLatitude();
                double nowLong = curLoc.getLongitude();

                double destLat = NaviKingEngineApi.getAidl().getTargetLat(x, y);
                double destLon = NaviKingEngineApi.getAidl().getTargetLon(x, y);

                // Arguments go longitude first, then latitude, for both the current point and the
                // target point.
                distance = NaviKingEngineApi.getAidl().getCalDistance(curLoc.getLongitude(), curLoc.getLatitude(), destLon, destLat);
                // Dividing by 1000 before adding the km suffix treats the engine result as metres:
                // 1500 becomes 1.5 and is formatted as "1.5km", and 2000 as "2km".
                distance = distance / 1000;

            // The pattern keeps at most two decimals and drops trailing zeros.
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(distance) + "km";
        } catch (NullPointerException e) {
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

}
