/*
 * Follows prescriptions from patient picker to the patient's prescription list to one
 * prescription's drug lines, starting each screen from the intent the previous one fired.
 * pickSecondPatient shares the login, picker and second-row click among the tests; which screen
 * that click opens depends on the account. SEEDED reaches the prescription list, while the other
 * number reaches phone verification. A third test uses a new account, whose first row raises a
 * prompt to complete personal details instead of opening a screen.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.personalCenter.ContactVerifyPhoneActivity;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.talvetor.palmHospital.accountManager.Accounts.SEEDED;
import static com.talvetor.palmHospital.accountManager.Accounts.login;
import static com.talvetor.palmHospital.accountManager.Accounts.loginNewAccount;
import static com.talvetor.palmHospital.home.Screens.caller;
import static com.talvetor.palmHospital.home.Screens.loadedList;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Prescriptions: pick a patient, the patient's prescriptions, one prescription's drugs. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    private static Activity openPicker() {
        // The picker is opened with its own createIntent and caller(), the way the app opens it.
        return start(PrescriptionContactActivity.class, PrescriptionContactActivity.createIntent(caller()));
    }

    /** Logs phone in, checks that the picker's second patient is name and picks it; returns the intent it starts. */
    private static Intent pickSecondPatient(String phone, String name, Class<? extends Activity> next) throws Exception {
        login(phone);
        Activity picker = openPicker();
        ListView contacts = loadedList(picker);
        // Row 1 is checked by name before the click, so a reordered list fails here rather than
        // opening the wrong patient.
        assertEquals(name, text(contacts, 1, R.id.contact_item_name));
        // With a null view, the position and id arguments are both the row index.
        contacts.performItemClick(null, 1, 1);
        return nextStarted(picker, next);
    }

    @Test
    public void patientsPrescriptionsOpenWithTheirDrugs() throws Exception {
        Intent listIntent = pickSecondPatient(SEEDED, "李四", PrescriptionListActivity.class);

        Activity records = start(PrescriptionListActivity.class, listIntent);
        ListView list = loadedList(records);
        // Two prescriptions are expected; the first row's doctor is checked before that row is
        // opened.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("王建国", text(list, 0, R.id.doctorNameTxt));
        list.performItemClick(null, 0, 0);
        Intent infoIntent = nextStarted(records, PrescriptionInfoActivity.class);

        // The info screen is started from the intent the list fired, so it sees exactly what the
        // list passed.
        Activity info = start(PrescriptionInfoActivity.class, infoIntent);
        ListView drugs = loadedList(info);
        assertEquals("李四", text(info, R.id.patientName));
        assertEquals("王建国", text(info, R.id.doctorName));
        assertEquals(2, drugs.getAdapter().getCount());
        assertEquals("奥美拉唑肠溶胶囊", text(drugs, 0, R.id.drugName));
        // Quantity and unit are shown as one string.
        assertEquals("2盒", text(drugs, 0, R.id.drugNum));
    }

    @Test
    public void unverifiedContactGoesToPhoneVerification() throws Exception {
        // The return value is unused: the checks inside pickSecondPatient, including the class
        // given to nextStarted, are the whole test.
        pickSecondPatient("13600000000", "王小五", ContactVerifyPhoneActivity.class);
    }

    @Test
    public void incompleteOwnRecordPromptsToCompleteIt() throws Exception {
        loginNewAccount(false);
        Activity picker = openPicker();
        // No name check here; the first row is clicked at once.
        loadedList(picker).performItemClick(null, 0, 0);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The message is read through the shadow, since AlertDialog has no getter for it.
        assertEquals("您需要完善个人信息才能查处方，是否现在填写？", shadowOf(prompt).getMessage().toString());
    }
}
