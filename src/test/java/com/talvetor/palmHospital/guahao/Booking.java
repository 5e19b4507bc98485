package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.personalCenter.ContactChooseActivity;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.ShiftTable;

import org.robolectric.Robolectric;

import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.stub;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the booking screens: the seeded account, doctors, shifts and patients of the stand-in server. */
public final class Booking {

    private Booking() {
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

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
