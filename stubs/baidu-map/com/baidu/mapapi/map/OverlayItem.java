/*
 * Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi), which no registry serves: a plain replacement
 * with only the members the app calls.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** One marker of an ItemizedOverlay. The plain map draws no markers, so the drawable is not kept. */
public class OverlayItem {
    private final String title;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.title = title;
    }

    public void setMarker(Drawable marker) {
    }

    public String getTitle() {
        return title;
    }
}
