package com.tortafen.service;

import android.graphics.Point;
import com.tortafen.engine.struct.NDB_RESULT_LIST;
import com.tortafen.engine.wrap.WrapDouble;
import com.tortafen.engine.wrap.WrapString;

interface NaviKingA5i3DPlusEngineAidl {
    String getWakeLicense();
    String getVrLicense();
    NDB_RESULT_LIST getNdbResultList(String keyword1, String keyword2, boolean isNearby, boolean isIntersection);
    boolean isRouteGuideGroupRunning();
    void setMapZoomIn();
    void setMapZoomOut();
    void setMapViewMode(int mode);
    int getTargetStatus();
    void setTempMute(boolean isMute);
    void naviToTarget(double lat, double lon, int roadId, String name, int naviMode);
    String getSettingsHome();
    double getSettingsHomeLat();
    double getSettingsHomeLon();
    int getSettingsHomeRoadId();
    String getSettingsCompany();
    double getSettingsCompanyLat();
    double getSettingsCompanyLon();
    int getSettingsCompanyRoadId();
    void stopGuideMode();
    double getTargetLat(int x, int y);
    double getTargetLon(int x, int y);
    String getRegionName(int x, int y);
    Point SYS_GetCarPos_ForSearch();
    void PROJ_MAPtoWGS84(int x, int y, out WrapDouble lat, out WrapDouble lon);
    float getCalDistance(double lon1, double lat1, double lon2, double lat2);
    void getCityTownNameCode(out WrapString code);
    boolean isGoalAlreadyExist(int x, int y);
    boolean isMapViewInForeground();
    boolean isMapDirExist();
    void openFuelStationPage(String arg1, String arg2);
    void openFoodPage(String arg1, String arg2);
    void openAroundPage(String arg1, String arg2);
    void openParkPage(String arg1, String arg2);
    void openToiletPage(String arg1, String arg2);
    void openCarWashPage(String arg1, String arg2);
    void openTowingFieldPage(String arg1, String arg2);
    void openOilPricePage(String arg1, String arg2);
}
