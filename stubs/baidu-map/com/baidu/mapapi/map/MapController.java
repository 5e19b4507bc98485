/*
 * Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi), which no registry serves: a plain replacement
 * with only the members the app calls.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Moves and zooms a MapView. */
public class MapController {
    private final MapView mapView;
    GeoPoint center;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void enableClick(boolean enable) {
    }

    public float setZoom(float level) {
        return level;
    }

    public void setCenter(GeoPoint point) {
        center = point;
        mapView.invalidate();
    }
}
