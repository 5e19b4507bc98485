package com.talvetor.palmHospital.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talvetor.server.api.ServerStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import roboguice.RoboGuice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test steps for the navigation and self-diagnosis screens: start, let the tasks run, read what shows. */
public final class ScreenRunner {

    private ScreenRunner() {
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
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Lets the screen run until a toast shows; returns its text. */
    public static String toast() throws Exception {
        runUntil(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The facade the screens get injected. */
    public static ServerStub stub() {
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ServerStub.class);
    }
}
