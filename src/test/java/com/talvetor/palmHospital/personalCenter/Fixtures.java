package com.talvetor.palmHospital.personalCenter;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.talvetor.palmHospital.accountManager.Accounts;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.NameValuePair;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.stubserver.TestServer;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import static com.talvetor.palmHospital.home.Screens.stub;
import static org.robolectric.Shadows.shadowOf;

/** Test helper of the personal center tests: contacts and orders made through the facade, list rows, dialogs. */
final class Fixtures {

    private Fixtures() {
    }

    /** Adds a verified contact (a parent) to the logged-in account. */
    static ContactEntity addContact(String name) throws Exception {
        ContactEntity contact = new ContactEntity();
        contact.setName(name);
        contact.setMobile(Accounts.freshPhone());
        contact.setCardNo("420102196001011234");
        contact.setRelation(ContactRelation.PARENT);
        contact.setGender(Gender.MALE);
        stub().requestCheckCode(contact.getMobile(), 4);
        stub().addContact(contact, TestServer.lastSmsCode(contact.getMobile(), "contact"));
        return contact;
    }

    /** The first shift of the doctor that still takes bookings. */
    static String freeShift(String doctorId) throws Exception {
        for (ShiftTable shift : stub().getShiftTables("", doctorId, 0, 0)) {
            if (shift.getStatus() == ShiftTable.Status.AVAILABLE) {
                return shift.getShiftCaseId();
            }
        }
        throw new AssertionError("no free shift of " + doctorId);
    }

    /**
     * Books a free shift of doctor DR003 for the own record: an appointment (预约), or a
     * registration (挂号) when registration; payType "1" leaves it to pay.
     */
    static String bookOrder(String payType, boolean registration) throws Exception {
        OrderSubmitEntity order = new OrderSubmitEntity();
        order.setShiftCaseId(freeShift("DR003"));
        order.setPatient(stub().getContacts().get(0));
        order.setPayType(payType);
        order.setRequiredDatas(new ArrayList<NameValuePair<String, String>>());
        return (registration ? stub().submitBookingOrder(order) : stub().submitOrder(order)).getOrderNo();
    }

    static void clickItem(ListView list, int position) {
        int at = position + list.getHeaderViewsCount();
        View row = list.getAdapter().getView(at, null, list);
        list.performItemClick(row, at, list.getAdapter().getItemId(at));
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a button of the latest dialog; its listener runs through the main looper. */
    static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
