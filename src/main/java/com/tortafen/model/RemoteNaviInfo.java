/*
 * A plain mutable holder of a destination's latitude, longitude, road id and name, with no checks
 * on any value. An unset name is null and unset numbers are 0.
 */
package com.tortafen.model;

/**
 * A destination as the navigation engine's naviToTarget takes it.
 */
public class RemoteNaviInfo {
    private double lat;
    private double lon;
    private int roadId;
    private String name;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getRoadId() {
        return roadId;
    }

    public void setRoadId(int roadId) {
        this.roadId = roadId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
