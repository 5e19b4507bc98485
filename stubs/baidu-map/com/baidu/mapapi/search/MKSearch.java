/*
 * Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi), which no registry serves: a plain replacement
 * with only the members the app calls.
 */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Place search over a small fixed table of places around 30.5108 N, 114.3725 E (the stand-in server's
 * hospital). Like the SDK it answers later, on the main thread, through the MKSearchListener given to
 * init: the places within the radius whose name holds the key, or no result with error 100
 * (ERROR_RESULT_NOT_FOUND) when there are none.
 */
public class MKSearch {
    /** Result type of a nearby search. */
    static final int TYPE_POI_LIST = 7;
    static final int ERROR_RESULT_NOT_FOUND = 100;
    /** name, latitude, longitude */
    private static final Object[][] PLACES = {
            { "\u5353\u5200\u6cc9\u836f\u5e97", 30.5126, 114.3712 },
            { "\u5927\u836f\u623f\u836f\u5e97", 30.5085, 114.3741 },
            { "\u5de5\u5546\u94f6\u884c", 30.5115, 114.3760 },
            { "\u5efa\u8bbe\u94f6\u884c", 30.5072, 114.3697 },
            { "\u5149\u8c37\u9152\u5e97", 30.5139, 114.3738 },
            { "\u4e2d\u77f3\u5316\u52a0\u6cb9\u7ad9", 30.5155, 114.3683 },
    };

    private MKSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    public int poiSearchNearBy(String key, GeoPoint center, int radius) {
        final ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
        for (Object[] place : PLACES) {
            GeoPoint pt = new GeoPoint((int) ((Double) place[1] * 1E6), (int) ((Double) place[2] * 1E6));
            if (((String) place[0]).contains(key) && distance(center, pt) <= radius) {
                MKPoiInfo info = new MKPoiInfo();
                info.name = (String) place[0];
                info.pt = pt;
                found.add(info);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (found.isEmpty()) {
                    listener.onGetPoiResult(null, TYPE_POI_LIST, ERROR_RESULT_NOT_FOUND);
                } else {
                    listener.onGetPoiResult(new MKPoiResult(found), TYPE_POI_LIST, 0);
                }
            }
        });
        return 0;
    }

    /** Metres between two points (equirectangular; fine for a few kilometres). */
    private static double distance(GeoPoint a, GeoPoint b) {
        double lat = Math.toRadians((a.getLatitudeE6() + b.getLatitudeE6()) / 2E6);
        double dx = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1E6) * Math.cos(lat);
        double dy = Math.toRadians((b.getLatitudeE6() - a.getLatitudeE6()) / 1E6);
        return Math.sqrt(dx * dx + dy * dy) * 6371000;
    }
}
