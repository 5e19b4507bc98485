/*
 * Tests reservations through the Booking helpers: doctor list for a department, doctor home, order
 * form, patient choice, submit, and the confirmation screen; then the rules screen, and a refused
 * submission. Each test logs in SEEDED first. The booking test reads the order number off the
 * confirmation and checks the order's type on the server through stub(). The refusal test skips
 * the screens: it finds a FULL shift in the server's shift tables and runs SubmitOrderTask
 * directly, so the server's refusal text must arrive in the listener's onError.
 */
package com.talvetor.palmHospital.subscribe;

import android.content.Intent;
import android.view.View;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.guahao.OrderRuleInfoActivity;
import com.talvetor.palmHospital.task.ResultListener;
import com.talvetor.palmHospital.task.SubmitOrderTask;
import com.talvetor.server.entity.NameValuePair;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.talvetor.palmHospital.accountManager.Accounts.SEEDED;
import static com.talvetor.palmHospital.accountManager.Accounts.login;
import static com.talvetor.palmHospital.guahao.Booking.choosePatient;
import static com.talvetor.palmHospital.guahao.Booking.department;
import static com.talvetor.palmHospital.guahao.Booking.doctor;
import static com.talvetor.palmHospital.guahao.Booking.orderForm;
import static com.talvetor.palmHospital.guahao.Booking.patient;
import static com.talvetor.palmHospital.guahao.Booking.shift;
import static com.talvetor.palmHospital.home.Screens.caller;
import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reservation: doctor list, shift, patient, order form on the reservation endpoints, confirmation; the rules. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeBookingTest {

    @Before
    public void setUp() throws Exception {
        TestServer.ensureStarted();
        login(SEEDED);
    }

    @Test
    public void reserveAShift() throws Exception {
        DoctListForSubscribeActivity list = start(DoctListForSubscribeActivity.class,
                DoctListForSubscribeActivity.createIntent(caller(), department("D102", "消化内科")));
        // orderForm opens row 1 of the doctor list and passes through the doctor home screen to
        // the order form, given the class of each screen it expects.
        OrderForSubscribeActivity form = orderForm(list, 1, SubscribeDoctHomeActivity.class,
                OrderForSubscribeActivity.class);
        choosePatient(form, patient("张三"));
        click(form, R.id.appointmentBtn);

        OrderInfoForSubscribeActivity done = start(OrderInfoForSubscribeActivity.class,
                nextStarted(form, OrderInfoForSubscribeActivity.class));
        // The confirmation fills in after loading; a visible container marks that the texts below
        // are ready.
        runUntil(() -> done.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, done.findViewById(R.id.orderTipTxtLayout).getVisibility());
        // This order number is the key for the server-side check below.
        String orderNo = text(done, R.id.final_order_top_order_number);
        // The confirmation message must name the doctor of the booked shift.
        assertTrue(text(done, R.id.final_order_msg).contains("张伟"));
        // reservations go to the plain order endpoint, which files them as appointments
        assertEquals(1, stub().getOrderDetail(orderNo).getOrderType());
    }

    @Test
    public void readTheBookingRules() throws Exception {
        // Started directly with shift and doctor built for D101/DR001, skipping the doctor list.
        OrderForSubscribeActivity form = start(OrderForSubscribeActivity.class, OrderForSubscribeActivity.createIntent(
                caller(), shift("D101", "DR001"), doctor("D101", "DR001")));
        click(form, R.id.actionbar_next_step);
        Intent rules = nextStarted(form, OrderRuleInfoActivity.class);
        OrderRuleInfoActivity screen = start(OrderRuleInfoActivity.class, rules);
        // The rules arrive after start; waiting for the last section's heading means all three
        // sections are in before the full text is compared.
        runUntil(() -> text(screen, R.id.orderRuleInfoTxt).contains("医生规则"));
        assertEquals("医院规则：\n请提前15分钟到达门诊大厅取号；预约后如不能就诊请提前一天取消。"
                + "\n科室规则：\n肿瘤内科每日限号60个。\n医生规则：\n每周一、三上午出诊。",
                text(screen, R.id.orderRuleInfoTxt));
    }

    /** A reservation the server refuses (the shift is full) reaches the listener's onError. */
    @Test
    public void aRefusedReservationReachesTheListener() throws Exception {
        OrderSubmitEntity order = new OrderSubmitEntity();
        // Every shift is scanned, so with several FULL shifts the last one wins; with none, no
        // shift id is set.
        for (ShiftTable shift : stub().getShiftTables("", "DR001", 0, 0)) {
            if (shift.getStatus() == ShiftTable.Status.FULL) {
                order.setShiftCaseId(shift.getShiftCaseId());
            }
        }
        order.setPatient(patient("张三"));
        // An empty list, not null, is given for the required data.
        order.setRequiredDatas(new ArrayList<NameValuePair<String, String>>());
        // A one-element array lets the anonymous listener hand the exception back to the test
        // thread.
        final Exception[] error = new Exception[1];
        OrderForSubscribeActivity form = start(OrderForSubscribeActivity.class, OrderForSubscribeActivity.createIntent(
                caller(), shift("D101", "DR001"), doctor("D101", "DR001")));
        new SubmitOrderTask(form, order, new ResultListener<SubmitOrderResult>() {
            // A successful submit would never set error, so runUntil would keep waiting.
            public void onResult(SubmitOrderResult result) {
            }

            public void onError(Exception exception) {
                error[0] = exception;
            }
        }).execute();
        runUntil(() -> error[0] != null);
        // The server's refusal text reaches onError unchanged as the exception message.
        assertEquals("该号源已约满或已停诊", error[0].getMessage());
    }
}
