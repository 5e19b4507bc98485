/*
 * Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi), which no registry serves: a plain replacement
 * with only the members the app calls.
 */
package com.baidu.mapapi;

import android.content.Context;

/** The map engine. There is no key server here and no network error to report, so any key is taken. */
public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(String strKey, MKGeneralListener listener) {
        return true;
    }
}
