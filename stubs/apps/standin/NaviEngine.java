/*
 * Stand-in for the navigation engine app (com.tortafen.naviking3d, EngineService): a small place
 * list searched by name, map x/y <-> lat/lon (x and y are micro-degrees of longitude and
 * latitude), home and office settings, the destination and waypoints of the route, zoom and
 * map-mode state, and a record of the pages it was asked to open. It holds no licences.
 */
package standin;

import android.graphics.Point;

import com.tortafen.engine.struct.NDB_RESULT;
import com.tortafen.engine.struct.NDB_RESULT_LIST;
import com.tortafen.engine.wrap.WrapDouble;
import com.tortafen.engine.wrap.WrapString;
import com.tortafen.service.NaviKingA5i3DPlusEngineAidl;

import java.util.ArrayList;
import java.util.List;

public class NaviEngine extends NaviKingA5i3DPlusEngineAidl.Stub {

    /** A place: its names, its kind, where it is, its road id and its region. */
    static final class Place {
        final String name1, name2, kind, region;
        final int x, y, roadId;

        Place(String name1, String name2, String kind, int x, int y, int roadId, String region) {
            this.name1 = name1;
            this.name2 = name2;
            this.kind = kind;
            this.x = x;
            this.y = y;
            this.roadId = roadId;
            this.region = region;
        }
    }

    private final List<Place> places = new ArrayList<>();
    /** Roads that cross, each pair once: road names and the crossing. */
    private final List<Place> crossings = new ArrayList<>();

    public final Point carPosition = new Point(121517000, 25046000);
    public String cityTownCode = "6300500";
    public Place home;
    public Place office;
    public String destination;
    public final List<String> waypoints = new ArrayList<>();
    public final List<String> calls = new ArrayList<>();
    public final List<String> openedPages = new ArrayList<>();
    public boolean isGuiding;
    public boolean isMapInForeground;
    public boolean isTempMute;
    public int zoomLevel = 10;
    public int mapViewMode;

    public NaviEngine() {
        places.add(new Place("台塑石油", "板橋站", "加油站", 121459000, 25011000, 103, "新北市板橋區"));
        places.add(new Place("台灣中油", "信義站", "加油站", 121566000, 25033000, 101, "台北市信義區"));
        places.add(new Place("全國加油站", "松山站", "加油站", 121557000, 25050000, 102, "台北市松山區"));
        places.add(new Place("台北車站", "", "車站", 121517000, 25047000, 104, "台北市中正區"));
        places.add(new Place("台北101", "", "景點", 121564000, 25034000, 105, "台北市信義區"));
        crossings.add(new Place("中山路", "忠孝路", "路口", 121520000, 25044000, 201, "台北市中正區"));
    }

    /** Sets home (or office) to the named place; null clears it. */
    public void setHome(String name, int x, int y) {
        home = name == null ? null : new Place(name, "", "", x, y, 301, "");
    }

    public void setOffice(String name, int x, int y) {
        office = name == null ? null : new Place(name, "", "", x, y, 302, "");
    }

    @Override
    public String getWakeLicense() {
        return "";
    }

    @Override
    public String getVrLicense() {
        return "";
    }

    /**
     * Places whose name holds the keyword; nearby sorts them by distance from the car. An
     * intersection search finds where the two roads cross.
     */
    @Override
    public NDB_RESULT_LIST getNdbResultList(String keyword1, String keyword2, boolean isNearby, boolean isIntersection) {
        calls.add("getNdbResultList(" + keyword1 + "," + keyword2 + "," + isNearby + "," + isIntersection + ")");
        List<NDB_RESULT> results = new ArrayList<>();
        if (isIntersection) {
            for (Place crossing : crossings) {
                if ((crossing.name1.equals(keyword1) && crossing.name2.equals(keyword2))
                        || (crossing.name1.equals(keyword2) && crossing.name2.equals(keyword1))) {
                    results.add(toResult(crossing));
                }
            }
        } else {
            List<Place> found = new ArrayList<>();
            for (Place place : places) {
                if ((place.name1 + place.name2).contains(keyword1) || place.kind.equals(keyword1)) {
                    found.add(place);
                }
            }
            if (isNearby) {
                found.sort((a, b) -> Float.compare(distanceFromCar(a), distanceFromCar(b)));
            }
            for (Place place : found) {
                results.add(toResult(place));
            }
        }
        NDB_RESULT_LIST list = new NDB_RESULT_LIST();
        list.setArrayList(results);
        return list;
    }

    private float distanceFromCar(Place place) {
        return getCalDistance(carPosition.x / 1e6, carPosition.y / 1e6, place.x / 1e6, place.y / 1e6);
    }

    private static NDB_RESULT toResult(Place place) {
        NDB_RESULT result = new NDB_RESULT();
        result.name1 = place.name1;
        result.name2 = place.name2;
        result.x = place.x;
        result.y = place.y;
        result.roadid_and_se = place.roadId;
        return result;
    }

    @Override
    public boolean isRouteGuideGroupRunning() {
        return isGuiding;
    }

    @Override
    public void setMapZoomIn() {
        zoomLevel++;
        calls.add("setMapZoomIn");
    }

    @Override
    public void setMapZoomOut() {
        zoomLevel--;
        calls.add("setMapZoomOut");
    }

    @Override
    public void setMapViewMode(int mode) {
        mapViewMode = mode == 4 ? (mapViewMode + 1) % 4 : mode;
        calls.add("setMapViewMode(" + mode + ")");
    }

    /** 0 no destination, 1 a destination, 2 a destination and waypoints. */
    @Override
    public int getTargetStatus() {
        if (destination == null) {
            return 0;
        }
        return waypoints.isEmpty() ? 1 : 2;
    }

    @Override
    public void setTempMute(boolean isMute) {
        isTempMute = isMute;
    }

    /**
     * Mode 0 sets a new route (all zeros only brings the map up), 1 adds a waypoint, 2 makes the
     * destination a waypoint and goes on to the new one, 3 replaces the destination.
     */
    @Override
    public void naviToTarget(double lat, double lon, int roadId, String name, int naviMode) {
        calls.add("naviToTarget(" + lat + "," + lon + "," + roadId + "," + name + "," + naviMode + ")");
        if (lat == 0 && lon == 0 && name.isEmpty()) {
            isMapInForeground = true;
            return;
        }
        switch (naviMode) {
            case 1:
                waypoints.add(name);
                break;
            case 2:
                if (destination != null) {
                    waypoints.add(destination);
                }
                destination = name;
                break;
            case 3:
                destination = name;
                break;
            default:
                waypoints.clear();
                destination = name;
                break;
        }
        isGuiding = true;
    }

    @Override
    public String getSettingsHome() {
        return home == null ? "" : home.name1;
    }

    @Override
    public double getSettingsHomeLat() {
        return home == null ? 0 : home.y / 1e6;
    }

    @Override
    public double getSettingsHomeLon() {
        return home == null ? 0 : home.x / 1e6;
    }

    @Override
    public int getSettingsHomeRoadId() {
        return home == null ? 0 : home.roadId;
    }

    @Override
    public String getSettingsCompany() {
        return office == null ? "" : office.name1;
    }

    @Override
    public double getSettingsCompanyLat() {
        return office == null ? 0 : office.y / 1e6;
    }

    @Override
    public double getSettingsCompanyLon() {
        return office == null ? 0 : office.x / 1e6;
    }

    @Override
    public int getSettingsCompanyRoadId() {
        return office == null ? 0 : office.roadId;
    }

    @Override
    public void stopGuideMode() {
        calls.add("stopGuideMode");
        isGuiding = false;
        destination = null;
        waypoints.clear();
    }

    @Override
    public double getTargetLat(int x, int y) {
        return y / 1e6;
    }

    @Override
    public double getTargetLon(int x, int y) {
        return x / 1e6;
    }

    @Override
    public String getRegionName(int x, int y) {
        for (List<Place> list : List.of(places, crossings)) {
            for (Place place : list) {
                if (place.x == x && place.y == y) {
                    return place.region;
                }
            }
        }
        return "";
    }

    @Override
    public Point SYS_GetCarPos_ForSearch() {
        return new Point(carPosition);
    }

    @Override
    public void PROJ_MAPtoWGS84(int x, int y, WrapDouble lat, WrapDouble lon) {
        lat.value = y / 1e6;
        lon.value = x / 1e6;
    }

    /** Metres between two points, by the haversine formula. */
    @Override
    public float getCalDistance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    @Override
    public void getCityTownNameCode(WrapString code) {
        code.value = cityTownCode;
    }

    @Override
    public boolean isGoalAlreadyExist(int x, int y) {
        for (Place place : places) {
            if (place.x == x && place.y == y && (place.name1 + place.name2).equals(destination)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isMapViewInForeground() {
        return isMapInForeground;
    }

    @Override
    public boolean isMapDirExist() {
        return true;
    }

    @Override
    public void openFuelStationPage(String arg1, String arg2) {
        openedPages.add("FuelStation");
    }

    @Override
    public void openFoodPage(String arg1, String arg2) {
        openedPages.add("Food");
    }

    @Override
    public void openAroundPage(String arg1, String arg2) {
        openedPages.add("Around");
    }

    @Override
    public void openParkPage(String arg1, String arg2) {
        openedPages.add("Park");
    }

    @Override
    public void openToiletPage(String arg1, String arg2) {
        openedPages.add("Toilet");
    }

    @Override
    public void openCarWashPage(String arg1, String arg2) {
        openedPages.add("CarWash");
    }

    @Override
    public void openTowingFieldPage(String arg1, String arg2) {
        openedPages.add("TowingField");
    }

    @Override
    public void openOilPricePage(String arg1, String arg2) {
        openedPages.add("OilPrice");
    }
}
