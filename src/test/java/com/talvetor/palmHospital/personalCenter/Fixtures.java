package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.NameValuePair;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.stubserver.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import roboguice.RoboGuice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts screens, lets the main looper and the background tasks run, reads what shows;
 * fresh accounts, contacts and orders made through the facade.
 */
final class Fixtures {

    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 100000000L);

    private Fixtures() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (and its clock) until done holds, the background tasks posting to it meanwhile. */
    static void runUntil(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("screen did not get there in time");
    }

    /** Lets the screen run until it starts another one; returns that intent, checked against the class. */
    static Intent nextStarted(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Lets the screen run until a toast shows; returns its text and forgets it. */
    static String toast() throws Exception {
        runUntil(() -> ShadowToast.shownToastCount() > 0);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    static void type(Activity activity, int id, String text) {
        TextView view = (TextView) activity.findViewById(id);
        assertNotNull(view);
        view.setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The facade the screens get injected. */
    static ServerStub stub() {
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ServerStub.class);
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

    /** Clicks a button of the latest dialog; its listener runs through the main looper. */
    static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
