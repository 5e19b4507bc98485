/*
 * Tests DoctHomeActivity as the doctor list would open it: open() takes the first doctor that
 * stub() returns for department D101 and starts the screen with that doctor and the department
 * built in setUp. The first test waits for the introduction and the schedule, finds the first
 * shift whose status is AVAILABLE, and shows that tapping it starts LoginActivity while logged out
 * and OrderForSubscribeActivity after login(SEEDED). The second test shows the same login step on
 * the collect menu item, followed by a success toast once logged in.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.accountManager.LoginActivity;
import com.talvetor.palmHospital.subscribe.OrderForSubscribeActivity;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvetor.palmHospital.accountManager.Accounts.SEEDED;
import static com.talvetor.palmHospital.accountManager.Accounts.login;
import static com.talvetor.palmHospital.home.Screens.caller;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The doctor's page as the doctor list opens it: detail, shifts, a shift to book, and the favourite menu item. */
@RunWith(RobolectricTestRunner.class)
public class DoctHomeActivityTest {

    /**
     * Rebuilt before each test, so both tests pass an identical department to newIntent.
     */
    private Department dept;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        dept = new Department();
        dept.setDeptId("D101");
        dept.setDeptName("肿瘤内科");
    }

    private DoctHomeActivity open() throws Exception {
        // Page 1, page size 10, department D101; the first item is the doctor whose id, DR001, the
        // booking intent carries at the end of the first test.
        DoctorBriefEntity doctor = stub().getAllDoctors(1, 10, "D101", false).getItems().get(0);
        Activity list = caller();
        return start(DoctHomeActivity.class, DoctHomeActivity.newIntent(list, doctor, dept));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailAndShiftsLoadAndAFreeShiftLeadsToBooking() throws Exception {
        DoctHomeActivity screen = open();
        ListView shifts = (ListView) screen.findViewById(R.id.listSchedule);
        // The introduction text and the schedule load asynchronously; waiting on both keeps the
        // checks below from reading empty views.
        runUntil(() -> text(screen, R.id.doct_intro_intro_content).length() > 0 && shifts.getAdapter().getCount() > 0);

        assertEquals("王建国", screen.getSupportActionBar().getTitle().toString());
        assertEquals("从事肿瘤内科临床工作三十年。", text(screen, R.id.doct_intro_intro_content));
        assertEquals("肺癌、胃肠肿瘤的化疗与靶向治疗", text(screen, R.id.doct_intro_good_at));
        assertEquals(View.GONE, screen.findViewById(R.id.doct_schedule_information).getVisibility());
        int free = 0;
        // Scans forward to the first shift with status AVAILABLE, so the taps below use a shift
        // that can be booked.
        while (((ShiftTable) shifts.getAdapter().getItem(free)).getStatus() != ShiftTable.Status.AVAILABLE) {
            free++;
        }
        View row = shifts.getAdapter().getView(free, null, shifts);
        assertEquals("可预约", ((TextView) row.findViewById(R.id.textStatus)).getText().toString());

        // logged out, a shift asks for login first
        shadowOf(shifts).performItemClick(free);
        // While logged out, the tap leads to LoginActivity instead of the order form; the same row
        // is tapped again after login.
        nextStarted(screen, LoginActivity.class);

        login(SEEDED);
        shadowOf(shifts).performItemClick(free);
        // After login the same tap starts the subscription order form, which receives the doctor
        // as a serializable extra.
        Intent order = nextStarted(screen, OrderForSubscribeActivity.class);
        assertEquals("DR001", ((DoctorBriefEntity) order.getSerializableExtra(IntentBuilder.EXTRA_DOCTOR)).getDoctorId());
    }

    @Test
    public void collectAsksForLoginThenStoresTheFavourite() throws Exception {
        DoctHomeActivity screen = open();
        shadowOf(screen).clickMenuItem(R.id.collect);
        // Logged out, collecting the doctor must lead to login first, as booking a shift does.
        nextStarted(screen, LoginActivity.class);

        login(SEEDED);
        // Once logged in, the same menu click must store the favourite and confirm with a toast.
        shadowOf(screen).clickMenuItem(R.id.collect);
        assertEquals("收藏医生成功", toast());
    }
}
