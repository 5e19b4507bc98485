/*
 * Drives the map screen, first in its hospital-map load type and then in its nearby-search type,
 * against the stub server. The latest dialog stands in for the loading indicator, and the map
 * view's center and overlays show what was drawn. Each test opens the screen through `open`, waits
 * for loading to close, then inspects the map. `setUp` seeds the application with the stub's
 * hospital detail, and the third test replaces that with an empty entity.
 */
package com.talvetor.palmHospital.navigation;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The map to the hospital (load type 0) and the nearby search (load type 1). */
@RunWith(RobolectricTestRunner.class)
public class MapNavigationTest {

    private PalmHospitalApplication app;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before `stub()` is asked for the hospital detail below.
        TestServer.ensureStarted();
        app = (PalmHospitalApplication) RuntimeEnvironment.getApplication();
        // The map screen reads the hospital detail from the application, so it is seeded here
        // before any screen starts.
        app.setHospitalDetail(stub().getHospitalDetail());
    }

    /**
     * The landing activity is started first so that `createIntent` builds its intent from a live
     * activity. The second screen is then started from that intent.
     */
    private MapNavigationActivity open(int loadType) {
        HospitalNavigationActivity landing = start(HospitalNavigationActivity.class, null);
        return start(MapNavigationActivity.class, MapNavigationActivity.createIntent(landing, loadType));
    }

    /**
     * Returns false while no dialog exists yet, so a screen that has not shown its loading dialog
     * still counts as loading. It returns true only after a dialog was shown and then hidden.
     */
    private static boolean loadingClosed() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && !dialog.isShowing();
    }

    @Test
    public void mapMarksTheHospitalAndClosesLoadingWhenLoaded() throws Exception {
        MapNavigationActivity screen = open(0);
        MapView map = (MapView) screen.findViewById(R.id.bmapView);
        runUntil(MapNavigationTest::loadingClosed);

        assertEquals(View.GONE, screen.findViewById(R.id.nearbySearchBar).getVisibility());
        GeoPoint center = map.getMapCenter();
        // Coordinates are in millionths of a degree (E6), so 30510800 is 30.5108°. The delta of 1
        // allows for rounding by one unit.
        assertEquals(30510800, center.getLatitudeE6(), 1);
        assertEquals(114372500, center.getLongitudeE6(), 1);
        // The hospital marker is overlay 0. The title of its first item carries the hospital's
        // address.
        ItemizedOverlay<?> marker = (ItemizedOverlay<?>) map.getOverlays().get(0);
        assertEquals("武汉市洪山区卓刀泉北路116号", marker.getItem(0).getTitle());
    }

    @Test
    public void nearbyDrugStoresShowOnTheMap() throws Exception {
        MapNavigationActivity screen = open(1);
        MapView map = (MapView) screen.findViewById(R.id.bmapView);
        // The search bar is checked before loading finishes, so its visibility depends on the load
        // type alone.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nearbySearchBar).getVisibility());
        runUntil(MapNavigationTest::loadingClosed);

        click(screen, R.id.durgStoreBtn);
        // The click shows a fresh loading dialog. From here on, `loadingClosed` refers to this new
        // dialog, not the first one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The wait is on the overlay count because results add a second overlay. By the time that
        // overlay appears, the search dialog must already be closed.
        runUntil(() -> map.getOverlays().size() == 2);
        assertTrue(loadingClosed());
        ItemizedOverlay<?> places = (ItemizedOverlay<?>) map.getOverlays().get(1);
        // The stub returns two drug stores, and each title ends with the drug-store suffix.
        assertEquals(2, places.size());
        assertTrue(places.getItem(0).getTitle().endsWith("药店"));
    }

    @Test
    public void nearbySearchWithNothingAroundSaysNotFound() throws Exception {
        // a hospital detail without a location (nothing cached yet)
        app.setHospitalDetail(new HospitalDetailEntity());
        // With a detail that has no location, the nearby search has nothing around it to find.
        MapNavigationActivity screen = open(1);
        runUntil(MapNavigationTest::loadingClosed);

        click(screen, R.id.bankSearchBtn);
        assertEquals("抱歉，未找到结果", toast());
        assertTrue(loadingClosed());
        // Only the hospital overlay remains, because a failed search adds no result overlay and
        // leaves the screen open.
        assertEquals(1, ((MapView) screen.findViewById(R.id.bmapView)).getOverlays().size());
        assertFalse(screen.isFinishing());
    }
}
