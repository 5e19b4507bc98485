/*
 * Shows the hospital on a map in one of two modes, picked by the load type extra. Mode 0 gives a
 * map with a marker at the hospital. Mode 1 adds a search bar whose buttons run keyword searches
 * for places within searchRadius of the hospital. A loading dialog opens before the map loads and
 * before each search, and the map, search, network and permission callbacks close it. A successful
 * search replaces the map overlays with the helper's overlay plus a PoiOverlay of the found
 * places. Pause, resume, destroy and state saving are forwarded to the MapView.
 */
package com.talvetor.palmHospital.navigation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.LoadingDialog;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.palmHospital.navigation.map.MapHelper;
import com.talvetor.palmHospital.navigation.map.MapStateListener;
import com.talvetor.palmHospital.navigation.map.PoiOverlay;
import com.talvetor.palmHospital.navigation.map.PoiSearchListener;
import com.talvetor.server.entity.HospitalDetailEntity;

import roboguice.inject.InjectExtra;

public class MapNavigationActivity extends ActionBarActivity
    implements View.OnClickListener, MKMapViewListener,
    PoiSearchListener, MapStateListener {

    /**
     * The extra is optional, so a missing one leaves 0, the plain map mode. createIntent writes it
     * through IntentBuilder.
     */
    @InjectExtra(value = "com.talvetor.palm.hbszlhospital.extra.MAP_LAOD_TYPE", optional = true)
    private int loadType;

    private final String tag = this.getClass().getSimpleName();
    /**
     * Radius passed to each nearby search around the hospital's point.
     */
    private final int searchRadius = 1000;
    /**
     * Shared instance from MapHelper.getInstance, initialised in onCreate with this activity as
     * context and listener.
     */
    private MapHelper mapHelper = null;
    /**
     * Created by the helper with this activity as its listener, so results arrive in
     * onGetPoiResult and onGetPoiDetailResult.
     */
    private MKSearch poiSearch = null;
    private HospitalDetailEntity hospital = null;
    private MapView mapView;
    private RelativeLayout searchBar;

    /**
     * Builds the intent that callers use: loadType 0 for the map and 1 for nearby, as
     * HospitalNavigationActivity passes them.
     */
    public static Intent createIntent(Activity activity, int loadType) {
        return new IntentBuilder(activity, MapNavigationActivity.class)
                .mapLoadType(loadType)
                .build();
    }

    private void initViews() {
        setContentView(R.layout.navigation_map_activity);

        mapView = (MapView) findViewById(R.id.bmapView);
        searchBar = (RelativeLayout) findViewById(R.id.nearbySearchBar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the helper is initialised and the hospital loaded before map setup,
        // because setupMap uses both for the marker. The search is taken from the helper once the
        // map view is set up.
        initMapHelper();
        loadHospital();
        initViews();
        setupActionBar();
        setupMap();
        initPoiSearch();
        showSearchBar();
    }

    private void initMapHelper() {
        mapHelper = MapHelper.getInstance();
        mapHelper.init(this, this);
    }

    private void setupActionBar() {
        ActionBar bar = null;
        // 1 picks the nearby title; any other value, including the default 0, picks the map title.
        if (loadType == 1) {
            bar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.hospitalNearbyNavigation);
        } else {
            bar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.hospitalMapNavigation);
        }

        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.ic_back);
    }

    private void loadHospital() {
        hospital = ((PalmHospitalApplication)this.getApplication()).getHospitalDetail();
    }

    private void setupMap() {
        // Closed in onMapLoadFinish or in the network or permission callbacks.
        LoadingDialog.show(this, getResources().getString(R.string.loading_data_ing));
        mapHelper.initMapView(mapView, this);
        // The marker title is the hospital's address.
        mapHelper.showMarker(getCenterPoint(), getResources().getDrawable(R.drawable.nav_turn_via_1), hospital.getHospitalAddress());
    }

    private void initPoiSearch() {
        poiSearch = mapHelper.getSearch(this);
    }

    /**
     * The hospital's latitude and longitude in microdegrees, latitude first as GeoPoint takes them;
     * the log labels name each value.
     */
    private GeoPoint getCenterPoint() {
        Log.e(tag, "clon: " + hospital.getHospitalLongitude());
        Log.e(tag, "clat: " + hospital.getHospitalLatitude());

        double lon = hospital.getHospitalLongitude();
        double lat = hospital.getHospitalLatitude();
        // GeoPoint takes microdegrees
        return new GeoPoint((int)(lat * 1E6), (int)(lon * 1E6));
    }

    private void searchPoi(String keyword) {
        // Only NEARBY runs a search. MAP mode does nothing here, and its search bar is not made
        // visible.
        switch (loadType) {
            case 0: // MAP
                break;
            case 1: // NEARBY
                // Searches for the keyword within searchRadius of the hospital point; results come
                // back through onGetPoiResult. The returned code is only logged.
                int search = poiSearch.poiSearchNearBy(keyword, getCenterPoint(), searchRadius);
                Log.e(tag, "search result: " + search);
                break;
        }
    }

    private void showSearchBar() {
        // Only nearby mode shows the search bar; otherwise its visibility stays as the layout sets
        // it.
        if (loadType == 1)
            searchBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        // Forwarded to the MapView, which has its own pause and resume handling, as in onResume.
        mapView.onPause();

        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();

        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the map view before the activity is torn down, so no map call may follow.
        mapView.destroy();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default back handling.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Map state is stored in the same bundle and restored in onRestoreInstanceState.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mapView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onClickMapPoi(MapPoi poi) {
        Log.e(tag, "onClickMapPoi");
    }

    @Override
    public void onGetCurrentMap(Bitmap bitmap) {
        Log.e(tag, "onGetCurrentMap");
    }

    @Override
    public void onMapAnimationFinish() {

    }

    @Override
    public void onMapLoadFinish() {
        Log.e(tag, "Map Load Type: " + loadType);
        // Redraws the map with the marker placed in setupMap, then closes the dialog opened there.
        mapView.refresh();

        LoadingDialog.dismiss();
    }

    @Override
    public void onMapMoveFinish() {
        Log.e(tag, "onMapMoveFinish");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each button opens the dialog and then searches with its own keyword; the dialog
            // closes in a search callback.
            case R.id.durgStoreBtn:
                LoadingDialog.show(this, getResources().getString(R.string.loading_data_ing));
                searchPoi("药店");
                break;
            case R.id.bankSearchBtn:
                LoadingDialog.show(this, getResources().getString(R.string.loading_data_ing));
                searchPoi("银行");
                break;
            case R.id.hotelSearchBtn:
                LoadingDialog.show(this, getResources().getString(R.string.loading_data_ing));
                searchPoi("酒店");
                break;
            case R.id.gasStationSearchBtn:
                LoadingDialog.show(this, getResources().getString(R.string.loading_data_ing));
                searchPoi("加油站");
                break;


            default:
                break;
        }
    }

    @Override
    public void onGetPoiResult(MKPoiResult result, int type, int iError) {
        Log.e(tag, "onGetPoiResult");
        // Error code 0 with a result counts as success. Any other code, or a null result, shows
        // the not-found toast.
        if (iError == 0 && result != null) {
            // 找到地点
            if (result.getCurrentNumPois() > 0) {
                PoiOverlay poiOverlay = new PoiOverlay(this, mapView, poiSearch);
                poiOverlay.setData(result.getAllPoi());
                // Clearing and then adding the helper's overlay back keeps it on the map while
                // older POI overlays are dropped.
                mapView.getOverlays().clear();
                mapView.getOverlays().add(mapHelper.getOverlay());
                mapView.getOverlays().add(poiOverlay);
                mapView.refresh();
                LoadingDialog.dismiss();
            } else if (result.getCityListNum() > 0) {
                // 未找到地点，但在其它城市找到
                String strInfo = "在";
                // Each city is followed by a comma, between the two fixed phrases. Example: cities
                // A and B give "在A,B,找到结果".
                for (int i = 0; i < result.getCityListNum(); i++) {
                    strInfo += result.getCityListInfo(i).city;
                    strInfo += ",";
                }
                strInfo += "找到结果";
                Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
                LoadingDialog.dismiss();
            } else {
                // With no places and no cities to report, only the loading dialog is closed.
                LoadingDialog.dismiss();
            }
        } else {
            // 未找到
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onGetPoiDetailResult(int type, int iError) {
        // A non-zero code shows a failure toast and zero a success toast; the dialog closes either
        // way.
        if (iError != 0) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "成功，查看详情页面", Toast.LENGTH_SHORT).show();
        }

        LoadingDialog.dismiss();
    }

    @Override
    public void onNetworkState(int iError) {
        // Codes 2 and 3 each show a toast. Every code is logged and the dialog closed.
        if (iError == 2) {
            Toast.makeText(this, "您的网络出错啦！", Toast.LENGTH_LONG).show();
        } else if (iError == 3) {
            Toast.makeText(this, "输入正确的检索条件！", Toast.LENGTH_LONG).show();
        }

        Log.e(tag, "onGetNetworkState iError: " + iError);

        LoadingDialog.dismiss();
    }

    @Override
    public void onPermissionState(int iError) {
        // Code 300 gets an extra log line. Every code is logged and the dialog closed.
        if (iError == 300) {
            Log.e(tag, "Error BaiduMap Key!");
        }

        Log.e(tag, "onGetPermissionState iError: " + iError);

        LoadingDialog.dismiss();
    }
}
