/*
 * Marker overlay for the hospital on a map view; it only hands the marker drawable and map view to
 * the item overlay base.
 */
package com.talvetor.palmHospital.navigation.map;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

/** The hospital marker's overlay. */
public class MapOverlay extends ItemizedOverlay<OverlayItem> {

	public MapOverlay(Drawable marker, MapView mapView) {
		super(marker, mapView);
	}
}
