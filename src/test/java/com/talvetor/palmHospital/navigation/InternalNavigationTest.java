/*
 * Checks the hospital overview plan and the floor guide, without starting the stub server. The
 * color of one sampled pixel identifies which plan image is shown. Choosing a floor row opens that
 * floor's plan with a 1-based index. The floor screen must show the same plan after it is
 * recreated.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The overview plan and the floor guide. */
@RunWith(RobolectricTestRunner.class)
public class InternalNavigationTest {

    /**
     * Returns the bitmap behind the gallery's first item, built fresh from the adapter.
     */
    private static android.graphics.Bitmap plan(android.app.Activity screen) {
        Gallery gallery = (Gallery) screen.findViewById(R.id.hospitalGallery);
        ImageView view = (ImageView) gallery.getAdapter().getView(0, null, gallery);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void overviewThenFloorListThenOneFloorsPlan() throws Exception {
        InternalNavigationActivity screen = start(InternalNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InternalNavigationActivity.class));
        // The pixel at (10, 10) serves as a fingerprint of the overview image.
        int overview = plan(screen).getPixel(10, 10);

        ((TabHost) screen.findViewById(R.id.weiyi_tabhost)).setCurrentTabByTag("floors");
        ListView floors = (ListView) screen.findViewById(R.id.floorsList);
        // Six floors are listed, and row 2 is labelled "3F".
        assertEquals(6, floors.getAdapter().getCount());
        android.view.View row = floors.getAdapter().getView(2, null, floors);
        assertEquals("3F", ((TextView) row.findViewById(R.id.floor_title)).getText().toString());

        shadowOf(floors).performItemClick(2);
        Intent next = nextStarted(screen, FloorsInfoActivity.class);
        // List position 2 becomes "gragh_index" 3, which means the index is 1-based.
        assertEquals(3, next.getIntExtra("gragh_index", -1));
        // The floor screen is built through a controller so the test can recreate it later.
        ActivityController<FloorsInfoActivity> floor = Robolectric.buildActivity(FloorsInfoActivity.class, next).setup();
        int third = plan(floor.get()).getPixel(10, 10);
        // The third floor's plan differs from the overview at the sampled pixel.
        assertNotEquals(overview, third);

        // turned (recreated): the plan comes back with the same floor
        floor.recreate();
        // After recreation, the sampled pixel still matches the third floor's plan.
        assertEquals(third, plan(floor.get()).getPixel(10, 10));
    }
}
