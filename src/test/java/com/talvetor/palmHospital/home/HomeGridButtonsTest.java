/*
 * Taps the home grid's buttons, once without a session and once after signing in. Each tap goes
 * through the grid's item-click path with the row view the adapter builds. Each test then waits
 * for the next started intent or a toast. Without a session, the queue, reports and prescriptions
 * buttons lead to login, booking opens the department list, and payment only shows a tip.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.accountManager.LoginActivity;
import com.talvetor.palmHospital.doctorDepartment.DeptListActivity;
import com.talvetor.palmHospital.prescription.PrescriptionContactActivity;
import com.talvetor.palmHospital.reports.CheckReportActivity;
import com.talvetor.palmHospital.waittingDiagnose.WaitingClinicActivity;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.talvetor.palmHospital.accountManager.Accounts.SEEDED;
import static com.talvetor.palmHospital.accountManager.Accounts.login;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static org.junit.Assert.assertEquals;

/** The home grid's same-day booking, queue, reports, prescriptions and payment buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridButtonsTest {

    /**
     * Set by openHome; every tap and start check in a test goes through this screen.
     */
    private HomeActivity home;
    /**
     * Assigned inside the openHome wait, so it is non-null once openHome returns.
     */
    private GridView grid;

    /**
     * Called before each test, before any screen starts.
     */
    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    /**
     * Passes a null intent, so HomeActivity is started as Robolectric builds it by default. The
     * wait stores the grid and does not return until its adapter exists.
     */
    private void openHome() throws Exception {
        home = start(HomeActivity.class, null);
        runUntil(() -> (grid = (GridView) home.findViewById(R.id.btn_grid)) != null && grid.getAdapter() != null);
    }

    /** Taps the grid button labelled label, as the user does. */
    private void tap(int label) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Grid items are string resource ids boxed as Integer, so a label is matched by
            // unboxing and comparing ids.
            if ((Integer) adapter.getItem(i) == label) {
                // Builds a fresh row view for position i and passes i as both position and id, as
                // a real tap would report them.
                grid.performItemClick(adapter.getView(i, null, grid), i, i);
                return;
            }
        }
        // A missing label fails with the button's text, not its numeric id.
        throw new AssertionError("no button " + home.getString(label));
    }

    @Test
    public void loggedOutTheSessionButtonsOpenLogin() throws Exception {
        // a fresh app has no session
        openHome();
        // Ten buttons are expected in the grid.
        assertEquals(10, grid.getAdapter().getCount());
        // Each of these three buttons needs a session. nextStarted consumes the intent it reads,
        // so every pass of the loop checks its own launch.
        for (int label : new int[] {R.string.paihao, R.string.baogaodan, R.string.chufang}) {
            tap(label);
            nextStarted(home, LoginActivity.class);
        }
        // Same-day booking opens the department list without a session.
        tap(R.string.guahao);
        nextStarted(home, DeptListActivity.class);
        // Payment starts no screen. It only toasts the home tip.
        tap(R.string.zhifu);
        assertEquals(home.getString(R.string.home_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInTheButtonsOpenTheirScreens() throws Exception {
        // The session must exist before the home screen is built, so login comes first.
        login(SEEDED);
        openHome();
        tap(R.string.paihao);
        nextStarted(home, WaitingClinicActivity.class);
        tap(R.string.baogaodan);
        nextStarted(home, CheckReportActivity.class);
        tap(R.string.chufang);
        nextStarted(home, PrescriptionContactActivity.class);
    }
}
