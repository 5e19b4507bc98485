/*
 * Follows the launcher flow, from the welcome screen through the first-run guide or straight to
 * home, plus the error dialog and the home back-key exit. State is shared through the
 * "setting_infos" preferences and through the API hosts held by ApiUrls. Tests that point the
 * hosts at a closed port rely on the @After method to clear them. The welcome screen's request
 * goes out after injection, so changing the hosts right after start still reaches it.
 */
package com.talvetor.palmHospital.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.util.ApiUrls;
import com.talvetor.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher flow: welcome screen, the guide on the first run, the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * The Robolectric application, reset for each test.
     */
    private Context context;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs after every test, even a failing one, so a closed-port host never carries over into the
     * next test.
     */
    @After
    public void restoreHosts() {
        // cleared hosts are reloaded from url.xml on the next request
        ApiUrls.setHosts(null, null, true);
    }

    /**
     * The package manager's launch intent for this app, the same intent a home launcher would
     * send.
     */
    private Intent launcherIntent() {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void firstRunShowsGuideThenHome() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        // On a fresh install, the welcome screen hands off to the guide.
        GuideActivity guide = start(GuideActivity.class, nextStarted(welcome, GuideActivity.class));
        // The welcome screen removes itself once it has handed off.
        assertTrue(welcome.isFinishing());
        // Passing true as the default means the check fails both when the flag was never written
        // and when it is still true.
        assertFalse(context.getSharedPreferences("setting_infos", 0).getBoolean("is_first_open", true));

        View pass = guide.findViewById(R.id.pass_guide);
        // The skip button stays hidden on the first guide page and appears once page 1 is
        // selected.
        assertEquals(View.INVISIBLE, pass.getVisibility());
        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals(View.VISIBLE, pass.getVisibility());
        pass.performClick();

        // Without a session, home shows the login area and hides the user info area.
        HomeActivity home = start(HomeActivity.class, nextStarted(guide, HomeActivity.class));
        assertEquals(View.VISIBLE, home.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.info_layout).getVisibility());
        GridView grid = (GridView) home.findViewById(R.id.btn_grid);
        // Reads the label of the first grid cell from a freshly built row view.
        assertEquals("分诊", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.btn1)).getText());
    }

    @Test
    public void laterRunGoesStraightHome() throws Exception {
        // commit writes synchronously, so the flag is already false when WelcomeActivity starts.
        context.getSharedPreferences("setting_infos", 0).edit().putBoolean("is_first_open", false).commit();
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        nextStarted(welcome, HomeActivity.class);
    }

    @Test
    public void serverDownShowsErrorDialogWithRetryAndExit() throws Exception {
        // The dialog comes from the welcome screen's startup request.
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        // the facade read url.xml when the screen was injected; point it at a closed port
        ApiUrls.setHosts("http://127.0.0.1:1", "http://127.0.0.1:1", true);
        // The dialog appears once the request to port 1 fails.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("重试", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());

        // Clearing the hosts before pressing retry lets the retried request reach the stub server
        // again.
        ApiUrls.setHosts(null, null, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A successful retry takes a later run straight to home.
        nextStarted(welcome, HomeActivity.class);
    }

    @Test
    public void exitButtonClosesWelcome() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        ApiUrls.setHosts("http://127.0.0.1:1", "http://127.0.0.1:1", true);
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Polls finish state through the method reference, since the exit may complete in a later
        // looper pass.
        runUntil(welcome::isFinishing);
    }

    @Test
    public void backTwiceExitsHome() throws Exception {
        // Home is started with the launcher flow's intent, while logged out.
        HomeActivity home = Screens.home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Calls onKeyUp directly with a back key-up event instead of dispatching it.
        home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        // Screens.toast clears the toast record, so the next call waits for a new toast.
        assertEquals("再按一次退出程序", Screens.toast());
        assertFalse(home.isFinishing());
        // a second press after the 2 s window only warns again
        Thread.sleep(2300);
        home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", Screens.toast());
        assertFalse(home.isFinishing());
        // A third press right after the second, inside the window, finishes the screen.
        home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
