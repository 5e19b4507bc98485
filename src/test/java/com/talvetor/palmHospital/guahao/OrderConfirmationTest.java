/*
 * Exercises the confirmation screen of a same-day registration: setUp logs in, books the first
 * free shift of DR001 in D101 for a patient found by name, submits the form and waits until the
 * confirmation container is visible. payDialog checks that the submit button still offers payment,
 * presses it, and returns the latest alert dialog once that is no longer a ProgressDialog. The
 * tests then cover a payment left unpaid, a payment after the static paid field is switched on, a
 * screen recreated right after setup, the SMS resend, and the way back home.
 */
package com.talvetor.palmHospital.guahao;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.personalCenter.AppointmentOrderManageActivity;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static com.talvetor.palmHospital.accountManager.Accounts.SEEDED;
import static com.talvetor.palmHospital.accountManager.Accounts.login;
import static com.talvetor.palmHospital.guahao.Booking.choosePatient;
import static com.talvetor.palmHospital.guahao.Booking.doctor;
import static com.talvetor.palmHospital.guahao.Booking.patient;
import static com.talvetor.palmHospital.guahao.Booking.shift;
import static com.talvetor.palmHospital.home.Screens.caller;
import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.text;
import static com.talvetor.palmHospital.home.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The confirmation screen of a same-day registration paid by Alipay: pay, resend the SMS, leave. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationTest {

    /**
     * Set by setUp to the confirmation screen of a new order, so each test starts from its own
     * unpaid order.
     */
    private OrderInfoForGuahaoActivity done;

    @Before
    public void setUp() throws Exception {
        TestServer.ensureStarted();
        login(SEEDED);
        OrderForGuahaoActivity form = start(OrderForGuahaoActivity.class, OrderForGuahaoActivity.createIntent(
                caller(), shift("D101", "DR001"), doctor("D101", "DR001")));
        choosePatient(form, patient("张三"));
        click(form, R.id.appointmentBtn);
        done = start(OrderInfoForGuahaoActivity.class, nextStarted(form, OrderInfoForGuahaoActivity.class));
        runUntil(() -> done.findViewById(R.id.container).getVisibility() == View.VISIBLE);
    }

    private AlertDialog payDialog() throws Exception {
        assertEquals("支 付", ((Button) done.findViewById(R.id.btnSubmit)).getText().toString());
        click(done, R.id.btnSubmit);
        // While payment runs, a ProgressDialog is the latest dialog; waiting until another dialog
        // replaces it yields the result dialog.
        runUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysPayable() throws Exception {
        AlertDialog dialog = payDialog();
        // The expected text is built from the pay_result_failed_fmt resource formatted with the
        // reason, so it follows the resource instead of being written out here.
        assertEquals(done.getString(R.string.pay_result_failed_fmt, "订单未支付"),
                shadowOf(dialog).getMessage().toString());
        // After the negative button the order stays payable: the button still offers payment and
        // stub() reports the order as still pending payment.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("支 付", ((Button) done.findViewById(R.id.btnSubmit)).getText().toString());
        String orderNo = text(done, R.id.final_order_top_order_number);
        assertEquals("待支付", stub().getOrderDetail(orderNo).getOrderStatus());
    }

    @Test
    public void paidOrderLeadsToTheRegistrationOrders() throws Exception {
        // Reflection reaches the static boolean field paid; setBoolean takes null as the receiver
        // because the field is static.
        Field paid = com.alipay.android.a.a.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.setBoolean(null, true);
        try {
            AlertDialog dialog = payDialog();
            assertEquals(done.getString(R.string.pay_result_success), shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // home first, the registration order list above it (the last started comes out first)
            Intent orders = nextStarted(done, AppointmentOrderManageActivity.class);
            // Order type 2 is the value the booking test reads back for same-day registrations.
            assertEquals(2, orders.getIntExtra("orderType", -1));
            nextStarted(done, HomeActivity.class);
        } finally {
            // The field is static and outlives this test, so finally puts it back to false even
            // when an assertion fails, and later tests see it unset.
            paid.setBoolean(null, false);
        }
    }

    @Test
    public void turnedBeforeTheOrderLoadedLoadsItAgain() throws Exception {
        // setup followed by recreate builds a second screen from the same intent and rebuilds it
        // at once; the order must load again in the new instance.
        ActivityController<OrderInfoForGuahaoActivity> turned = Robolectric.buildActivity(
                OrderInfoForGuahaoActivity.class, done.getIntent()).setup().recreate();
        runUntil(() -> turned.get().findViewById(R.id.container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void resendsTheOrderSms() throws Exception {
        click(done, R.id.final_order_resend_message);
        // The resend link must report success through a toast.
        assertEquals("发送预约凭证短信成功", toast());
    }

    @Test
    public void returnsHome() throws Exception {
        click(done, R.id.final_order_return_to_appointment);
        Intent home = nextStarted(done, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse a HomeActivity already in the task and close
        // the activities above it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
