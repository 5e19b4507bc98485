/*
 * Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi), which no registry serves: a plain replacement
 * with only the members the app calls.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** An overlay of markers. */
public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final List<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
    }

    public void addItem(OverlayItem item) {
        items.add(item);
    }

    public OverlayItem getItem(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }
}
