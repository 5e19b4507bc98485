/*
 * Checks the navigation landing and the introduction against the stub server's hospital detail.
 * The detail is cached in the application beforehand, as the welcome screen would do. Each guide
 * button is checked by the screen it starts and, for the map, by the load type extra. The hospital
 * info area opens the introduction.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Intent;
import android.widget.TextView;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.open;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The navigation landing and the introduction, with the hospital detail the welcome screen cached. */
@RunWith(RobolectricTestRunner.class)
public class HospitalNavigationTest {

    /**
     * Runs before each test: starts the stub server and puts its hospital detail into the
     * application, because these screens read it from there and do not request it themselves.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.ensureStarted();
        ((PalmHospitalApplication) RuntimeEnvironment.getApplication()).setHospitalDetail(stub().getHospitalDetail());
    }

    /**
     * Reads a TextView's text as a String.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void landingShowsHospitalAndOpensEachGuide() throws Exception {
        HospitalNavigationActivity screen = start(HospitalNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HospitalNavigationActivity.class));
        // Name, grade, address and phone all come from the cached hospital detail.
        assertEquals("示范肿瘤医院", text(screen, R.id.hospital_name));
        assertEquals("三级甲等", text(screen, R.id.hospital_type));
        assertEquals("武汉市洪山区卓刀泉北路116号", text(screen, R.id.hospital_address));
        assertEquals("027-87670000", text(screen, R.id.hospital_phone));

        click(screen, R.id.mapNavigationBtn);
        // The map button sends load type 0. The default of -1 makes a missing extra fail.
        assertEquals(0, nextStarted(screen, MapNavigationActivity.class).getIntExtra(IntentBuilder.EXTRA_MAP_LOAD_TYPE, -1));
        click(screen, R.id.nearbyNavigationBtn);
        // The nearby button opens the same map screen with load type 1.
        assertEquals(1, nextStarted(screen, MapNavigationActivity.class).getIntExtra(IntentBuilder.EXTRA_MAP_LOAD_TYPE, -1));
        click(screen, R.id.floorNavigationBtn);
        nextStarted(screen, InternalNavigationActivity.class);
        // Clicks the info area and starts the introduction screen it opens.
        BriefIntrodutionActivity intro = open(screen, R.id.hospital_info_layout, BriefIntrodutionActivity.class);

        assertEquals("示范肿瘤医院", text(intro, R.id.hospital_name));
        // Only the opening of the long introduction text is compared.
        assertTrue(text(intro, R.id.hospitalInfoTxt).startsWith("示范肿瘤医院是一所集医疗、教学、科研"));
    }
}
