/*
 * Walks through same-day registration with the SEEDED account logged in: the booking doctor list,
 * the doctor's home screen and a free shift through Booking.orderForm, the patient picker, the
 * payment option picker and the confirmation screen, then reads the order back through stub() to
 * check its type. The other tests start the order form straight from a free shift and doctor found
 * through Booking, choose a patient whose ID card number may be replaced, and expect the booking
 * button to raise a given toast and start no activity. formFor and assertRefused hold those shared
 * steps.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.personalCenter.ContactChooseActivity;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
import static com.talvetor.palmHospital.home.Screens.rows;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.text;
import static com.talvetor.palmHospital.home.Screens.toast;
import static com.talvetor.palmHospital.home.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Same-day registration: doctor list, shift, patient, order form, confirmation; and the form's refusals. */
@RunWith(RobolectricTestRunner.class)
public class GuahaoBookingTest {

    @Before
    public void setUp() throws Exception {
        TestServer.ensureStarted();
        // Logging in before each test lets the booking screens go straight to their forms.
        login(SEEDED);
    }

    @Test
    public void bookSameDayRegistration() throws Exception {
        DoctListForGuaHaoActivity list = start(DoctListForGuaHaoActivity.class,
                DoctListForGuaHaoActivity.createIntent(caller(), department("D101", "肿瘤内科")));
        OrderForGuahaoActivity form = orderForm(list, 2, GuahaoDoctHomeActivity.class, OrderForGuahaoActivity.class);
        assertEquals("专家门诊", text(form, R.id.clinicTypeTxt));

        // the patient picker lists the account's patients; picking one loads the order form
        click(form, R.id.patientSelectBtn);
        Intent choose = nextStarted(form, ContactChooseActivity.class);
        // Here the real picker is started from the recorded intent and used, unlike
        // Booking.choosePatient, which answers for it.
        ContactChooseActivity picker = start(ContactChooseActivity.class, choose);
        ListView patients = (ListView) picker.findViewById(android.R.id.list);
        runUntil(() -> rows(patients) >= 2);
        int li = 0;
        // Finds the wanted patient's row by name rather than assuming its position in the picker.
        while (!"李四".equals(((ContactEntity) patients.getAdapter().getItem(li)).getName())) {
            li++;
        }
        shadowOf(patients).performItemClick(li);
        // Picking a row finishes the picker with a result; Robolectric does not hand results
        // between activities by itself, so the result code and intent are passed to the form by
        // hand.
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(choose, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The form reloads for the chosen patient; its pay channel line reads Alipay once that
        // load completes.
        runUntil(() -> text(form, R.id.payChannelSelectTxt).equals("支付方式：支付宝"));
        assertEquals("就诊人：李四", text(form, R.id.patientNameTxt));
        // the time section the form shows, left unpicked, is the one booked
        String section = text(form, R.id.timeSectionTxt).substring("预约时间段：".length());

        // option picker: pay at the hospital instead of the default Alipay
        click(form, R.id.payChannelSelectBtn);
        // The payment choice goes through OrderOptionSelectActivity, which must load its two
        // options before showing them.
        Intent pick = nextStarted(form, OrderOptionSelectActivity.class);
        OrderOptionSelectActivity options = start(OrderOptionSelectActivity.class, pick);
        ListView choices = (ListView) options.findViewById(android.R.id.list);
        runUntil(() -> rows(choices) == 2);
        // After loading, the progress indicator is hidden and the option list is shown.
        assertEquals(View.GONE, options.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.VISIBLE, choices.getVisibility());
        shadowOf(choices).performItemClick(1);
        // Position 1 is the second option, paying at the hospital; the picker returns the choice
        // in the "data" string extra.
        assertEquals("到院支付", shadowOf(options).getResultIntent().getStringExtra("data"));
        // The picker's result is passed back as RESULT_OK, and the form's line must update at
        // once, with no wait.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(options).getResultIntent());
        assertEquals("支付方式：到院支付", text(form, R.id.payChannelSelectTxt));

        click(form, R.id.appointmentBtn);
        OrderInfoForGuahaoActivity done = start(OrderInfoForGuahaoActivity.class,
                nextStarted(form, OrderInfoForGuahaoActivity.class));
        // Submitting starts the confirmation screen, whose container becomes visible once the
        // order has loaded.
        runUntil(() -> done.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        String orderNo = text(done, R.id.final_order_top_order_number);
        // The test expects a 12-character order number, then looks for that number in the message
        // and through stub().
        assertEquals(12, orderNo.length());
        assertEquals("13900000000", text(done, R.id.final_order_top_patient_phone));
        assertTrue(text(done, R.id.final_order_msg).contains("订单号" + orderNo));
        // The message must quote the time section left unpicked on the form, with a space before
        // it and a comma after it.
        assertTrue(text(done, R.id.final_order_msg).contains(" " + section + "，"));
        // paid at the hospital: nothing to pay here
        assertEquals("完 成", ((Button) done.findViewById(R.id.btnSubmit)).getText().toString());
        ListView rows = (ListView) done.findViewById(R.id.listOrderDetail);
        // More than five rows only checks that the detail list is filled, not its exact content.
        assertTrue(rows.getAdapter().getCount() > 5);
        // same-day registrations go to the booking endpoint, which files them as registrations
        assertEquals(2, stub().getOrderDetail(orderNo).getOrderType());
    }

    /** The order form for the doctor's free shift, with patient (whose ID card number may be replaced) chosen. */
    private OrderForGuahaoActivity formFor(String deptId, String doctorId, String patient, String idCardNo)
            throws Exception {
        // Starts the order form straight from the booking shift and doctor, without going through
        // the list and home screens.
        DoctorBriefEntity doctor = doctor(deptId, doctorId);
        OrderForGuahaoActivity form = start(OrderForGuahaoActivity.class,
                OrderForGuahaoActivity.createIntent(caller(), shift(deptId, doctorId), doctor));
        ContactEntity contact = patient(patient);
        // A null idCardNo keeps the patient's own card number; any other value is set on the
        // contact before choosePatient hands it to the form.
        if (idCardNo != null) {
            contact.setCardNo(idCardNo);
        }
        choosePatient(form, contact);
        return form;
    }

    private void assertRefused(OrderForGuahaoActivity form, String message) throws Exception {
        click(form, R.id.appointmentBtn);
        assertEquals(message, toast());
        // getNextStartedActivity returning null shows that the click started nothing after the
        // refusal toast.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void patientOfTheWrongSexIsRefused() throws Exception {
        // 陈静's breast surgery clinic takes women only; 张三 is a man
        assertRefused(formFor("D202", "DR005", "张三", null), "就诊人性别不合要求");
    }

    @Test
    public void patientTooYoungIsRefused() throws Exception {
        // 李敏's clinic takes patients from 14; this card number was born in 2018
        assertRefused(formFor("D101", "DR002", "李四", "420102201802022345"), "就诊人年龄不合要求");
    }

    @Test
    public void unreadableIdCardIsRefused() throws Exception {
        // An ID card number the form cannot accept must stop the booking with its own message.
        assertRefused(formFor("D101", "DR001", "张三", "420102198013011234"), "就诊人身份证号不正确");
    }

    @Test
    public void missingRequiredFieldIsRefused() throws Exception {
        OrderForGuahaoActivity form = formFor("D101", "DR001", "张三", null);
        click(form, R.id.visitTypeSelectBtn);
        // The visit-type picker is never started here; its result is given directly as a RESULT_OK
        // intent whose "data" extra holds the return-visit option, the same extra the payment
        // picker uses.
        Intent pick = nextStarted(form, OrderOptionSelectActivity.class);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "复诊"));
        assertEquals("初/复诊: 复诊", text(form, R.id.visitTypeTxt));
        // With a return visit chosen, the record-number field becomes required, and leaving it
        // empty gives this message.
        assertRefused(form, "复诊请填写病历号不能为空！");
        type(form, R.id.form_text_value, "A12");
        // "A12" fills the field but fails its format check, which gives the second message.
        assertRefused(form, "复诊请填写病历号格式不对！");
    }

    @Test
    public void noPatientIsRefused() throws Exception {
        OrderForGuahaoActivity form = start(OrderForGuahaoActivity.class, OrderForGuahaoActivity.createIntent(
                caller(), shift("D101", "DR001"), doctor("D101", "DR001")));
        // the option pickers need the patient's order form first
        click(form, R.id.payChannelSelectBtn);
        // Without a patient, the option picker is not opened and this toast appears instead.
        assertEquals("请选择就诊人", toast());
        // The booking button gives the same message and starts nothing.
        assertRefused(form, "请选择就诊人");
    }
}
