/*
 * Checks the waiting-queue screen for two accounts: SEEDED, whose single entry shows department,
 * doctor and queue numbers, and a newly logged-in account, for which the empty view shows the
 * no-queue tip. Both start the screen from its own createIntent and caller().
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvetor.palmHospital.accountManager.Accounts.SEEDED;
import static com.talvetor.palmHospital.accountManager.Accounts.login;
import static com.talvetor.palmHospital.accountManager.Accounts.loginNewAccount;
import static com.talvetor.palmHospital.home.Screens.caller;
import static com.talvetor.palmHospital.home.Screens.loadedList;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.text;
import static org.junit.Assert.assertEquals;

/** The waiting queue: the account's entries, or the tip when it has none. */
@RunWith(RobolectricTestRunner.class)
public class WaitingClinicActivityTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    @Test
    public void showsTheAccountsQueueEntries() throws Exception {
        login(SEEDED);
        Activity queue = start(WaitingClinicActivity.class, WaitingClinicActivity.createIntent(caller()));
        ListView list = loadedList(queue);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("肿瘤内科 王建国", text(list, 0, R.id.queue_doctor));
        // The expected line matches its numbers: current 12 and own 18 leave 18 − 12 = 6 ahead.
        assertEquals("当前叫号：12 我的号：18 前面还有6人", text(list, 0, R.id.queue_number));
    }

    @Test
    public void noEntriesShowsTheTip() throws Exception {
        loginNewAccount(false);
        Activity queue = start(WaitingClinicActivity.class, WaitingClinicActivity.createIntent(caller()));
        // The empty view is looked up once, then polled, since it shows only after loading finds
        // no entries.
        View empty = queue.findViewById(android.R.id.empty);
        runUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("您当前没有排队信息", text(queue, android.R.id.empty));
    }
}
