package com.talvetor.palmHospital.navigation.map;

import com.baidu.mapapi.search.MKPoiResult;

/**
 * Hears the place search results that MapHelper passes on.
 */
public interface PoiSearchListener {

	void onGetPoiResult(MKPoiResult result, int type, int iError);

	void onGetPoiDetailResult(int type, int iError);
}
