package com.talvetor.palmHospital.navigation.map;

import android.app.Activity;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKSearch;

import java.util.ArrayList;

/** Markers for the places a nearby search found, one per place, titled with its name. */
public class PoiOverlay extends ItemizedOverlay<OverlayItem> {

	public PoiOverlay(Activity activity, MapView mapView, MKSearch search) {
		super(null, mapView);
	}

	public void setData(ArrayList<MKPoiInfo> pois) {
		for (MKPoiInfo poi : pois) {
			addItem(new OverlayItem(poi.pt, poi.name, ""));
		}
	}
}
