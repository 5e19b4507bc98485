package com.talvetor.palmHospital.subscribe;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.guahao.Booking;
import com.talvetor.palmHospital.guahao.OrderRuleInfoActivity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvetor.palmHospital.guahao.Booking.caller;
import static com.talvetor.palmHospital.guahao.Booking.choosePatient;
import static com.talvetor.palmHospital.guahao.Booking.department;
import static com.talvetor.palmHospital.guahao.Booking.doctor;
import static com.talvetor.palmHospital.guahao.Booking.login;
import static com.talvetor.palmHospital.guahao.Booking.patient;
import static com.talvetor.palmHospital.guahao.Booking.shift;
import static com.talvetor.palmHospital.guahao.Booking.text;
import static com.talvetor.palmHospital.guahao.Booking.click;
import static com.talvetor.palmHospital.guahao.Booking.nextStarted;
import static com.talvetor.palmHospital.guahao.Booking.runUntil;
import static com.talvetor.palmHospital.guahao.Booking.start;
import static com.talvetor.palmHospital.guahao.Booking.stub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reservation: doctor list, shift, patient, order form on the reservation endpoints, confirmation; the rules. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeBookingTest {

    @Before
    public void setUp() throws Exception {
        TestServer.ensureStarted();
        login();
    }

    @Test
    public void reserveAShift() throws Exception {
        DoctListForSubscribeActivity list = start(DoctListForSubscribeActivity.class,
                DoctListForSubscribeActivity.createIntent(caller(), department("D102", "消化内科")));
        ListView doctors = (ListView) list.findViewById(android.R.id.list);
        runUntil(() -> Booking.rows(doctors) >= 1);
        shadowOf(doctors).performItemClick(0);

        SubscribeDoctHomeActivity home = start(SubscribeDoctHomeActivity.class,
                nextStarted(list, SubscribeDoctHomeActivity.class));
        ListView shifts = (ListView) home.findViewById(R.id.listSchedule);
        runUntil(() -> Booking.rows(shifts) > 0);
        int free = 0;
        while (((ShiftTable) shifts.getAdapter().getItem(free)).getStatus() != ShiftTable.Status.AVAILABLE) {
            free++;
        }
        shadowOf(shifts).performItemClick(free);

        OrderForSubscribeActivity form = start(OrderForSubscribeActivity.class,
                nextStarted(home, OrderForSubscribeActivity.class));
        choosePatient(form, patient("张三"));
        click(form, R.id.appointmentBtn);

        OrderInfoForSubscribeActivity done = start(OrderInfoForSubscribeActivity.class,
                nextStarted(form, OrderInfoForSubscribeActivity.class));
        runUntil(() -> done.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, done.findViewById(R.id.orderTipTxtLayout).getVisibility());
        String orderNo = text(done, R.id.final_order_top_order_number);
        assertTrue(text(done, R.id.final_order_msg).contains("张伟"));
        // reservations go to the plain order endpoint, which files them as appointments
        assertEquals(1, stub().getOrderDetail(orderNo).getOrderType());
    }

    @Test
    public void readTheBookingRules() throws Exception {
        OrderForSubscribeActivity form = start(OrderForSubscribeActivity.class, OrderForSubscribeActivity.createIntent(
                caller(), shift("D101", "DR001"), doctor("D101", "DR001")));
        click(form, R.id.actionbar_next_step);
        Intent rules = nextStarted(form, OrderRuleInfoActivity.class);
        OrderRuleInfoActivity screen = start(OrderRuleInfoActivity.class, rules);
        runUntil(() -> text(screen, R.id.orderRuleInfoTxt).contains("医生规则"));
        assertEquals("医院规则：\n请提前15分钟到达门诊大厅取号；预约后如不能就诊请提前一天取消。"
                + "\n科室规则：\n肿瘤内科每日限号60个。\n医生规则：\n每周一、三上午出诊。",
                text(screen, R.id.orderRuleInfoTxt));
    }
}
