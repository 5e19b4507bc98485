/*
 * Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi), which no registry serves: a plain replacement
 * with only the members the app calls.
 */
package com.baidu.mapapi.search;

import java.util.ArrayList;

/** The places a search found, or the other cities that have some. */
public class MKPoiResult {
    private final ArrayList<MKPoiInfo> pois;
    private final ArrayList<MKCityListInfo> cities = new ArrayList<MKCityListInfo>();

    MKPoiResult(ArrayList<MKPoiInfo> pois) {
        this.pois = pois;
    }

    public int getCurrentNumPois() {
        return pois.size();
    }

    public ArrayList<MKPoiInfo> getAllPoi() {
        return pois;
    }

    public int getCityListNum() {
        return cities.size();
    }

    public MKCityListInfo getCityListInfo(int index) {
        return cities.get(index);
    }
}
