package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.personalCenter.ContactChooseActivity;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.ShiftTable;

import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.rows;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.text;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the booking screens: the seeded doctors, shifts and patients of the stand-in server, and the booking steps. */
public final class Booking {

    private Booking() {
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

    /**
     * Once the doctor list shows at least minDoctors rows, taps the first doctor, then on the doctor's
     * home screen (homeType) the first shift that can still be booked; returns the order form that starts.
     */
    public static <F extends Activity> F orderForm(Activity list, int minDoctors,
            Class<? extends Activity> homeType, Class<F> formType) throws Exception {
        ListView doctors = (ListView) list.findViewById(android.R.id.list);
        runUntil(() -> rows(doctors) >= minDoctors);
        shadowOf(doctors).performItemClick(0);

        Activity home = start(homeType, nextStarted(list, homeType));
        ListView shifts = (ListView) home.findViewById(R.id.listSchedule);
        runUntil(() -> rows(shifts) > 0);
        int free = 0;
        while (((ShiftTable) shifts.getAdapter().getItem(free)).getStatus() != ShiftTable.Status.AVAILABLE) {
            free++;
        }
        shadowOf(shifts).performItemClick(free);
        return start(formType, nextStarted(home, formType));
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
}
