package com.talvetor.palmHospital.navigation.map;

/**
 * Hears the map engine's network and key (permission) states that MapHelper passes on.
 */
public interface MapStateListener {

	void onNetworkState(int state);

	void onPermissionState(int state);
}
