package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.server.api.ServerStub;
import com.talvetor.stubserver.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import roboguice.RoboGuice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper of the prescription, report and queue tests: starts screens, runs the main looper
 * while the background tasks work, and reads lists.
 */
public final class RxScreens {

    private RxScreens() {
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A plain activity standing for the calling screen (the home grid) that builds the intents. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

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

    public static Intent nextStarted(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static ServerStub stub() {
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ServerStub.class);
    }

    /** Logs the app in to an account of the stand-in server's seed data (password 123456). */
    public static void login(String phone) throws Exception {
        stub().login(phone, "123456");
    }

    /** Registers a new account on the stand-in server and logs the app in to it. */
    public static String loginNewAccount() throws Exception {
        String phone = "133" + String.format("%08d", System.nanoTime() % 100000000L);
        stub().requestCheckCode(phone, 1);
        stub().register(phone, "123456", TestServer.lastSmsCode(phone, "reg"));
        login(phone);
        return phone;
    }

    /** The screen's list (android.R.id.list) once it holds rows. */
    public static ListView loadedList(Activity activity) throws Exception {
        try {
            runUntil(() -> {
                ListView list = (ListView) activity.findViewById(android.R.id.list);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
            });
        } catch (AssertionError e) {
            View empty = activity.findViewById(android.R.id.empty);
            throw new AssertionError("no rows; empty text: "
                    + (empty instanceof TextView ? ((TextView) empty).getText() : null));
        }
        return (ListView) activity.findViewById(android.R.id.list);
    }

    /** The text of view id in the row the list's adapter builds for position. */
    public static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
