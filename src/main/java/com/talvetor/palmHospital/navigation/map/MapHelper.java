/*
 * Wraps one shared BMapManager, MKSearch and MapView so screens can show a marker and run POI
 * searches through a single object. init must run first. It takes the manager from the
 * application, having the application create one if it has none, initializes that manager once per
 * application with the map key, and initializes the search with this object as its listener.
 * initMapView then binds the view and controller that showMarker uses, so it must run before
 * showMarker. SDK callbacks arrive here and go to the most recently registered PoiSearchListener
 * or MapStateListener; callbacks for other result kinds are ignored.
 */
package com.talvetor.palmHospital.navigation.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;

/** 封装地图相关操作 */
public class MapHelper
		implements
		MKGeneralListener,
		MKSearchListener {
	private BMapManager mapManager = null;
	private MKSearch search = null;
	private MapView mapView;
	private MapController controller;
	private ItemizedOverlay<OverlayItem> overlay;
	private boolean initialized = false;
	/**
	 * Eagerly created singleton: every caller shares the view, overlay and listeners stored here,
	 * so a later init or getSearch replaces the listener an earlier caller registered.
	 */
	private static final MapHelper instance = new MapHelper();

	public static MapHelper getInstance() {
		return instance;
	}

	private MapHelper() {
	}

	private MapStateListener networkListener = null;
	private PoiSearchListener searchListener = null;

	public void init(Context context, MapStateListener networkListener) {
		PalmHospitalApplication myApp = (PalmHospitalApplication) context
				.getApplicationContext();

		if (myApp.getMapManager() == null) {
			myApp.initBaiduMap(myApp);
		}
		mapManager = myApp.getMapManager();
		// The application-wide flag stops mapManager.init from running on later init calls. The
		// flag takes init's return value, so a failed init is tried again on the next call.
		if (!myApp.isMapInitialized()) {
			myApp.setMapInitialized(mapManager.init(myApp.getMapKey(), this));
		}
		this.networkListener = networkListener;
		if (search == null) {
			search = new MKSearch();
		}
		// Records whether the search accepted the manager; getSearch reads this flag.
		initialized = search.init(mapManager, this);

	}

	public void initMapView(MapView mapView, MKMapViewListener mapListener) {
		this.mapView = mapView;
		controller = mapView.getController();
		controller.enableClick(true);
		// Every view bound here starts at zoom level 16. regMapViewListener needs mapManager, so
		// init must already have run.
		controller.setZoom(16.0f);
		mapView.regMapViewListener(mapManager, mapListener);
		mapView.showScaleControl(true);
	}

	public void showMarker(GeoPoint point, Drawable drawable, String title) {
		addOverlay(point, drawable, title);
		controller.setCenter(point);
	}

	/**
	 * Each call builds a new MapOverlay with one item and appends it to the view's overlays, so
	 * markers from earlier calls stay on the map and overlay points to the newest one. refresh
	 * redraws so the marker shows at once.
	 */
	private void addOverlay(GeoPoint point, Drawable drawable, String title) {
		overlay = new MapOverlay(drawable, mapView);
		OverlayItem item = new OverlayItem(point, title, "");
		item.setMarker(drawable);
		overlay.addItem(item);
		mapView.getOverlays().add(overlay);
		mapView.refresh();
	}

	/**
	 * Creates and initializes the search if init never did, and calls search.init again while the
	 * flag is false. The listener passed in replaces any earlier one and receives later POI
	 * callbacks.
	 */
	public MKSearch getSearch(PoiSearchListener listener) {
		if (search == null) {
			search = new MKSearch();
			initialized = search.init(mapManager, this);
		}
		if (!initialized) {
			search.init(mapManager, this);
		}
		searchListener = listener;
		return search;

	}

	public Overlay getOverlay() {
		return overlay;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo info, int state) {

	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int state) {

	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int state) {

	}

	/**
	 * POI results are dropped when no listener has been registered through getSearch.
	 */
	@Override
	public void onGetPoiDetailSearchResult(int state, int error) {
		if (searchListener != null) {
			searchListener.onGetPoiDetailResult(state, error);
		}
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int error) {
		if (searchListener != null) {
			searchListener.onGetPoiResult(result, type, error);
		}
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {

	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult result, int error) {

	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {

	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {

	}

	/**
	 * Network and permission states go to the listener given to init; they are discarded while
	 * that listener is null.
	 */
	@Override
	public void onGetNetworkState(int state) {
		if ( networkListener != null) {
			networkListener.onNetworkState(state);
		}
	}

	@Override
	public void onGetPermissionState(int state) {
		if ( networkListener != null) {
			networkListener.onPermissionState(state);
		}
	}

}
