package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.personalCenter.ContactChooseActivity;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ShiftTable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import roboguice.RoboGuice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the booking screens: starts screens, runs the main looper and the background tasks,
 * and gives the seeded account, doctors, shifts and patients of the stand-in server.
 */
public final class Booking {

    private Booking() {
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (and its clock) until done holds, the background tasks posting to it meanwhile. */
    public static void runUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("screen did not get there in time");
    }

    /** Lets the screen run until it starts another one; returns that intent, checked against the class. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> expected) throws Exception {
        final Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Lets the screen run until a toast shows; returns its text and forgets it. */
    public static String toast() throws Exception {
        runUntil(() -> ShadowToast.shownToastCount() > 0);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The facade the screens get injected. */
    public static ServerStub stub() {
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ServerStub.class);
    }

    /** Signs in with the seeded account (张三, whose patients are 张三 and 李四). */
    public static void login() throws Exception {
        stub().login("13800000000", "123456");
    }

    public static Department department(String id, String name) {
        Department department = new Department();
        department.setDeptId(id);
        department.setDeptName(name);
        return department;
    }

    public static DoctorBriefEntity doctor(String deptId, String doctorId) throws Exception {
        for (DoctorBriefEntity doctor : stub().getBookingDoctors(1, 10, deptId).getItems()) {
            if (doctor.getDoctorId().equals(doctorId)) {
                return doctor;
            }
        }
        throw new AssertionError("no doctor " + doctorId);
    }

    /** The doctor's first shift that can still be booked. */
    public static ShiftTable shift(String deptId, String doctorId) throws Exception {
        for (ShiftTable shift : stub().getBookingShiftTables(deptId, doctorId)) {
            if (shift.getStatus() == ShiftTable.Status.AVAILABLE) {
                return shift;
            }
        }
        throw new AssertionError("no free shift of " + doctorId);
    }

    public static ContactEntity patient(String name) throws Exception {
        for (ContactEntity contact : stub().getContacts()) {
            if (name.equals(contact.getName())) {
                return contact;
            }
        }
        throw new AssertionError("no patient " + name);
    }

    /** The screen that builds the next screen's intent, for screens started in the middle of a flow. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Taps the patient button and answers the picker as ContactChooseActivity does, then waits until
     * the order form for that patient has loaded.
     */
    public static void choosePatient(final Activity form, ContactEntity patient) throws Exception {
        click(form, R.id.patientSelectBtn);
        Intent picker = nextStarted(form, ContactChooseActivity.class);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new IntentBuilder().withContact(patient).withMobile(patient.getMobile()).build());
        runUntil(() -> text(form, R.id.payChannelSelectTxt).startsWith("支付方式："));
    }

    /** The data rows a list shows, header and footer rows left out. */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
