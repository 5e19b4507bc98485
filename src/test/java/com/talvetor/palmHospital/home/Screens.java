package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.server.api.ServerStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import roboguice.RoboGuice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper of all screen tests: starts screens, lets the main looper and the background tasks run, reads what shows. */
public final class Screens {

    private Screens() {
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The home screen, as the launcher flow starts it. */
    public static HomeActivity home() {
        return start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** A plain activity standing for the calling screen that builds the intents, for screens started mid-flow. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Clicks button on from and starts the screen it opens, checked against the class. */
    public static <T extends Activity> T open(Activity from, int button, Class<T> type) throws Exception {
        click(from, button);
        return start(type, nextStarted(from, type));
    }

    /**
     * Runs the main looper (and its clock) until done holds, the background tasks posting to it meanwhile:
     * at most 300 steps of 100 ms of the clock, and at most 30 s.
     */
    public static void runUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        for (int i = 0; i < 300 && System.currentTimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("screen did not get there in time");
    }

    /** Lets the screen run until it starts another one; returns that intent, checked against the class. */
    public static Intent nextStarted(final Activity from, Class<? extends Activity> expected) throws Exception {
        final Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Lets the screen run until a toast shows; returns its text and forgets it, so the next call waits for a new one. */
    public static String toast() throws Exception {
        runUntil(() -> ShadowToast.shownToastCount() > 0);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    public static void type(Activity activity, int id, String text) {
        TextView view = (TextView) activity.findViewById(id);
        assertNotNull(view);
        view.setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Types each case's values into fields, in order, clicks submit, and checks that the toast shows the
     * case's last value.
     */
    public static void assertRefusals(Activity form, int submit, int[] fields, String[][] cases) throws Exception {
        for (String[] c : cases) {
            for (int i = 0; i < fields.length; i++) {
                type(form, fields[i], c[i]);
            }
            click(form, submit);
            assertEquals(c[fields.length], toast());
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of view id in the row the list's adapter builds for position. */
    public static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The data rows a list shows, header and footer rows left out. */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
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

    /** The facade the screens get injected. */
    public static ServerStub stub() {
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ServerStub.class);
    }
}
