package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talvetor.server.api.ServerStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import roboguice.RoboGuice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test steps for the department, doctor and advice screens: start, let the tasks run, read what shows. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that builds the next screen's intent. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs the main looper until done holds, the background tasks posting to it meanwhile. The first
     * request of a test run loads the HTTP classes into the sandbox, so this waits up to 30 s.
     */
    public static void runUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("screen did not get there in time");
    }

    /** Runs the screen until it starts another; returns that intent, checked against the class. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> expected) throws Exception {
        final Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Runs the screen until a toast shows; returns its text and forgets it. */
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

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The facade the screens get injected. */
    public static ServerStub stub() {
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ServerStub.class);
    }
}
