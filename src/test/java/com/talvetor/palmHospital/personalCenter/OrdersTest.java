/*
 * Covers the order screens: the list fragment inside `AppointmentOrderManageActivity`, opened
 * either from the personal center menu or from an intent with an order type, and
 * `OrderDetailActivity`, opened by clicking a row. Orders are first placed on the stub server
 * through `Fixtures.bookOrder`, then looked up through the screens. Each step waits for the
 * asynchronous load before asserting on buttons, rows and results. The paging test relies on a
 * page size of five, matching the `getPastOrders(1, 5)` call used elsewhere in this file.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.accountManager.Accounts;
import com.talvetor.palmHospital.doctors.DoctHomeActivity;
import com.talvetor.palmHospital.view.PagedItemListView;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.NameValuePair;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.toast;
import static com.talvetor.palmHospital.personalCenter.Fixtures.clickItem;
import static com.talvetor.palmHospital.home.Screens.rows;
import static com.talvetor.palmHospital.personalCenter.Fixtures.dialog;
import static com.talvetor.palmHospital.personalCenter.Fixtures.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the paged list of both types, the detail, cancel, book again and paying an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * These fields are set by `openList` and used by `openDetail` and by the later type-2 reopen.
     */
    private AppointmentOrderManageActivity manage;
    private AppointmentOrderListFragment list;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    /** Opens "my orders" from the personal center menu (type 1, appointments). */
    private void openList(int expected) throws Exception {
        PersonalCenterActivity center = start(PersonalCenterActivity.class, null);
        // Menu row 0 opens the orders list with type 1, as `PersonalCenterTest` checks.
        clickItem((ListView) center.findViewById(R.id.listMenu), 0);
        openList(nextStarted(center, AppointmentOrderManageActivity.class), expected);
    }

    private void openList(Intent intent, int expected) throws Exception {
        manage = start(AppointmentOrderManageActivity.class, intent);
        // The order list fragment is registered under the same "contact" tag as the contacts list.
        list = (AppointmentOrderListFragment) manage.getSupportFragmentManager().findFragmentByTag("contact");
        runUntil(() -> rows(list.getListView()) == expected);
    }

    private OrderDetailActivity openDetail(int position) throws Exception {
        clickItem(list.getListView(), position);
        OrderDetailActivity detail = start(OrderDetailActivity.class, nextStarted(manage, OrderDetailActivity.class));
        // The detail container becomes visible only once the order detail has loaded.
        runUntil(() -> detail.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void orderIsShownCancelledAndBookedAgain() throws Exception {
        Accounts.loginNewAccount(true);
        // Pay type "2" books an order that does not wait for payment, so cancel shows while pay
        // and book-again stay hidden.
        String orderNo = Fixtures.bookOrder("2", false);
        openList(1);
        OrderDetailActivity detail = openDetail(0);
        // The first row of the detail list holds the order number as its value.
        assertEquals(orderNo, ((NameValuePair<?, ?>) ((ListView) detail.findViewById(R.id.listOrderDetail))
                .getAdapter().getItem(0)).getValue());
        assertTrue(shown(detail, R.id.order_detail_cancel));
        assertTrue(!shown(detail, R.id.order_detail_pay) && !shown(detail, R.id.order_detail_reg_again));

        click(detail, R.id.order_detail_cancel);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("订单取消成功", toast());
        runUntil(() -> shown(detail, R.id.order_detail_reg_again));
        assertTrue(!shown(detail, R.id.order_detail_cancel));
        // Setting `RESULT_OK` after a cancel tells the calling list that something changed.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        click(detail, R.id.order_detail_reg_again);
        // Booking again opens the home screen of the order's doctor, carried as a serialized brief
        // entity.
        Intent again = nextStarted(detail, DoctHomeActivity.class);
        DoctorBriefEntity doctor = (DoctorBriefEntity) again.getSerializableExtra("com.talvetor.palm.hbszlhospital.extra.DOCT_BRIEF_ENTITY");
        assertEquals("DR003", doctor.getDoctorId());
        assertEquals("张伟", doctor.getDoctorName());
    }

    @Test
    public void unpaidOrderFailsToPayAndStaysPayable() throws Exception {
        Accounts.loginNewAccount(true);
        Fixtures.bookOrder("1", false);
        openList(1);
        OrderDetailActivity detail = openDetail(0);
        assertTrue(shown(detail, R.id.order_detail_pay) && shown(detail, R.id.pay_tip_txt));

        click(detail, R.id.order_detail_pay);
        runUntil(() -> dialog() != null && dialog().isShowing());
        // Paying an unpaid order fails here, and the failure comes back as a dialog message.
        assertEquals("订单未支付", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        // Dismissing the dialog with the negative button keeps both pay and cancel available.
        assertTrue(shown(detail, R.id.order_detail_pay) && shown(detail, R.id.order_detail_cancel));
        // The first order on page 1 (page size 5) still reports action 1 on the server.
        assertEquals(1, stub().getOrderDetail(stub().getPastOrders(1, 5).getItems().get(0).getOrderNo()).getAction());
    }

    @Test
    public void listPagesRefreshesAndKeepsTheTypesApart() throws Exception {
        Accounts.loginNewAccount(true);
        for (int i = 0; i < 6; i++) {
            Fixtures.bookOrder("2", false);
        }
        // Six orders against a page size of five, so the first load shows five rows.
        openList(5);
        PagedItemListView view = (PagedItemListView) list.getListView();
        // Reporting the first visible row as 0 with all rows visible out of that same total
        // simulates reaching the end, which loads page 2 and its sixth row.
        view.onScroll(view, 0, view.getCount(), view.getCount());
        runUntil(() -> rows(view) == 6);

        // a registration (type 2) shows in the other list only, with its queue rows; a new one after a refresh
        Fixtures.bookOrder("2", true);
        // The type-2 list shows one row, because the six type-1 orders never appear in it.
        openList(AppointmentOrderManageActivity.createIntent(manage, 2), 1);
        OrderDetailActivity detail = openDetail(0);
        // Registration details carry extra rows, and row 8 is the queue-number label.
        assertEquals("排队序号：", ((NameValuePair<?, ?>) ((ListView) detail.findViewById(R.id.listOrderDetail))
                .getAdapter().getItem(8)).getName());
        Fixtures.bookOrder("2", true);
        // A registration booked after the list loaded appears only after the refresh menu item
        // reloads it.
        shadowOf(manage).clickMenuItem(R.id.menu_refresh);
        runUntil(() -> rows(list.getListView()) == 2);
    }
}
