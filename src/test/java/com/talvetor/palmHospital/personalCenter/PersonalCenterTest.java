/*
 * Opens the personal center and clicks each of its three menu entries in turn. After each click it
 * checks which activity was fired, without starting any of them.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Intent;
import android.widget.ListView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.personalCenter.Fixtures.clickItem;
import static org.junit.Assert.assertEquals;

/** The personal center menu: each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        PersonalCenterActivity center = start(PersonalCenterActivity.class, null);
        ListView menu = (ListView) center.findViewById(R.id.listMenu);
        // The menu has exactly three entries, so the positions below cover all of them.
        assertEquals(3, menu.getCount());

        clickItem(menu, 0);
        Intent orders = nextStarted(center, AppointmentOrderManageActivity.class);
        // The default of -1 makes a missing extra fail; the orders entry must open the list with
        // type 1.
        assertEquals(1, orders.getIntExtra("orderType", -1));
        clickItem(menu, 1);
        nextStarted(center, ContactManageActivity.class);
        clickItem(menu, 2);
        nextStarted(center, SettingActivity.class);
    }
}
