/*
 * Runs the first step of self-diagnosis. On a first visit the screen starts the sex chooser. The
 * choice is stored in "setting_infos" as setting_sex, and every organ picked afterwards carries
 * it. A part can be tapped on the front or back picture or picked on the list page, and each pick
 * opens the symptom screen with an ORGAN extra. A second visit does not ask for the sex again.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talvetor.palmHospital.accountManager.Accounts.SEEDED;
import static com.talvetor.palmHospital.accountManager.Accounts.login;
import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Self-diagnosis, first step: the sex, then a body part on the picture (both sides) or in the list. */
@RunWith(RobolectricTestRunner.class)
public class OrganChooseTest {

    /**
     * Both screen starts in the test reuse this one intent.
     */
    private final Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganChooseActivity.class);

    /**
     * Runs before each test: starts the stub server, then signs in the seeded account.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.ensureStarted();
        // the triage calls need a signed-in user
        login(SEEDED);
    }

    /**
     * Waits for the symptom screen launch and returns the organ it carries.
     */
    private static OrganEntity organ(Activity screen) throws Exception {
        return (OrganEntity) nextStarted(screen, SymptomChooseActivity.class).getSerializableExtra("ORGAN");
    }

    @Test
    public void sexOnceThenPartOnEitherSideOrInTheList() throws Exception {
        OrganChooseActivity screen = start(OrganChooseActivity.class, intent);
        // The first visit asks for the sex before anything else.
        Intent askSex = nextStarted(screen, SexChooseActivity.class);
        SexChooseActivity sex = start(SexChooseActivity.class, askSex);
        click(sex, R.id.woman);
        SharedPreferences settings = screen.getSharedPreferences("setting_infos", 0);
        // Choosing woman stores 2. The default of 0 makes an unwritten value fail.
        assertEquals(2, settings.getInt("setting_sex", 0));
        // Hands the chooser's OK result back to the organ screen, as a finished sub-screen would.
        shadowOf(screen).receiveResult(askSex, Activity.RESULT_OK, null);

        click(screen, R.id.chest);
        OrganEntity chest = organ(screen);
        assertEquals("3", chest.getId());
        // The organ takes its sex from the stored setting, 2.
        assertEquals(2, chest.getSex());

        Button side = (Button) screen.findViewById(R.id.organ_switch_image_btn);
        side.performClick();
        // The label changes to "看正面" once the back picture shows.
        runUntil(() -> "看正面".equals(side.getText().toString()));
        click(screen, R.id.chest);
        // The same chest view on the back picture maps to "背部".
        assertEquals("背部", organ(screen).getName());

        ((ViewPager) screen.findViewById(R.id.organ_home_view_pager)).setCurrentItem(1);
        // Page 1 of the pager is the list page, titled "列表".
        assertEquals("列表", ((TextView) screen.findViewById(R.id.organ_title)).getText().toString());
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        // The list offers 9 body parts, and the first row is the head.
        assertEquals(9, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        OrganEntity head = organ(screen);
        assertEquals("头部", head.getName());
        // Organs picked from the list carry the stored sex too.
        assertEquals(2, head.getSex());

        // the hint shows on the first visit only
        OrganChooseActivity again = start(OrganChooseActivity.class, intent);
        // A set pager adapter shows the screen has finished setting up before the test checks for
        // launches.
        runUntil(() -> ((ViewPager) again.findViewById(R.id.organ_home_view_pager)).getAdapter() != null);
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
