/*
 * Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi), which no registry serves: a plain replacement
 * with only the members the app calls.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** Map view events. */
public interface MKMapViewListener {
    void onClickMapPoi(MapPoi mapPoiInfo);

    void onGetCurrentMap(Bitmap b);

    void onMapAnimationFinish();

    void onMapLoadFinish();

    void onMapMoveFinish();
}
