package com.talvetor.palmHospital.personalCenter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.NameValuePair;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.stubserver.TestServer;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import static com.talvetor.palmHospital.home.Screens.stub;

/** Test helper: fresh accounts, contacts and orders made through the facade, and list/dialog clicks. */
final class Fixtures {

    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 100000000L);

    private Fixtures() {
    }

    static String freshPhone() {
        return "135" + String.format("%08d", NEXT.incrementAndGet() % 100000000L);
    }

    /** Registers a new account and logs the app in; complete fills the own record (name, ID card). */
    static String loginNewAccount(boolean complete) throws Exception {
        String phone = freshPhone();
        ServerStub stub = stub();
        stub.requestCheckCode(phone, 1);
        stub.register(phone, "123456", TestServer.lastSmsCode(phone, "reg"));
        stub.login(phone, "123456");
        if (complete) {
            PersonalInfo info = stub.getPersonalInfo();
            info.setName("赵六");
            info.setIdentityNo("420102199001011234");
            stub.updatePersonalInfo(info);
        }
        return phone;
    }

    /** Adds a verified contact (a parent) to the logged-in account. */
    static ContactEntity addContact(String name) throws Exception {
        ContactEntity contact = new ContactEntity();
        contact.setName(name);
        contact.setMobile(freshPhone());
        contact.setCardNo("420102196001011234");
        contact.setRelation(ContactRelation.PARENT);
        contact.setGender(Gender.MALE);
        stub().requestCheckCode(contact.getMobile(), 4);
        stub().addContact(contact, TestServer.lastSmsCode(contact.getMobile(), "contact"));
        return contact;
    }

    /** Books the first free shift of doctor DR003 for the own record; payType "1" leaves it to pay. */
    static String bookOrder(String payType) throws Exception {
        OrderSubmitEntity order = new OrderSubmitEntity();
        order.setShiftCaseId("DR003");
        order.setPatient(stub().getContacts().get(0));
        order.setPayType(payType);
        order.setRequiredDatas(new ArrayList<NameValuePair<String, String>>());
        return stub().submitBookingOrder(order).getOrderNo();
    }

    static int count(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static void clickItem(ListView list, int position) {
        int at = position + list.getHeaderViewsCount();
        View row = list.getAdapter().getView(at, null, list);
        list.performItemClick(row, at, list.getAdapter().getItemId(at));
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
    }
}
