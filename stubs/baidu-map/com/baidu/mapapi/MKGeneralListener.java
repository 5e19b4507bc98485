/*
 * Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi), which no registry serves: a plain replacement
 * with only the members the app calls.
 */
package com.baidu.mapapi;

/** Reports network and key (permission) errors of the map engine. */
public interface MKGeneralListener {
    void onGetNetworkState(int iError);

    void onGetPermissionState(int iError);
}
