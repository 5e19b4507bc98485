/*
 * Drives the settings screen under Robolectric against the local test server, checking it only
 * through clicks and the activities, dialogs, toasts and services the screen starts. Each test
 * starts the server, logs in or stays logged out, starts SettingActivity and compares visibilities
 * before and after an action. The two version tests differ only in the installed versionCode. Left
 * as packaged, the check ends in a no-update toast. Set to 0, the screen offers an update whose
 * confirmation starts the download service, which the test then runs itself and checks through the
 * file it writes.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.accountManager.Accounts;
import com.talvetor.palmHospital.accountManager.LoginActivity;
import com.talvetor.palmHospital.accountManager.ModifyPwdActivity;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.updateVersion.NewVersionDownloadService;
import com.talvetor.palmHospital.view.LicenseDialog;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.toast;
import static com.talvetor.palmHospital.personalCenter.Fixtures.dialog;
import static com.talvetor.palmHospital.personalCenter.Fixtures.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: account and login state, logout, the other entries, and the version check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        // ensureStarted starts the server only when nothing answers on its port, so calling it
        // before every test is cheap and resets no server state.
        TestServer.ensureStarted();
    }

    @Test
    public void logoutClearsSessionAfterConfirm() throws Exception {
        // The returned phone number is the account name the screen must show just below.
        String phone = Accounts.loginNewAccount(false);
        SettingActivity settings = start(SettingActivity.class, null);
        assertEquals(phone, ((TextView) settings.findViewById(R.id.setting_current_account)).getText().toString());
        // While logged in, the login entry is hidden; after logout the same view must be visible,
        // so this pins the state before the change.
        assertEquals(View.GONE, settings.findViewById(R.id.setting_login_field).getVisibility());

        click(settings, R.id.setting_logout_btn);
        // The session is checked only after the dialog's positive button, so logging out must wait
        // for confirmation.
        press(AlertDialog.BUTTON_POSITIVE);
        // Login state is read through stub() rather than from the screen.
        assertFalse(stub().isLoggedIn());
        Intent home = nextStarted(settings, HomeActivity.class);
        // The flag is tested by bit mask, so other flags on the intent do not fail the check.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The settings activity is still inspectable after starting home, and its views must have
        // switched to the logged-out layout.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_login_field).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.setting_logout_btn).getVisibility());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        SettingActivity settings = start(SettingActivity.class, null);
        // No login here: a hidden logout button confirms the logged-out layout that makes the
        // login entry clickable.
        assertEquals(View.GONE, settings.findViewById(R.id.setting_logout_btn).getVisibility());
        click(settings, R.id.setting_login_field);
        nextStarted(settings, LoginActivity.class);
        click(settings, R.id.setting_modify_pwd);
        nextStarted(settings, ModifyPwdActivity.class);
        click(settings, R.id.license);
        // The license opens as a dialog, not an activity, so it is taken from ShadowDialog's
        // latest dialog.
        Dialog license = ShadowDialog.getLatestDialog();
        assertTrue(license instanceof LicenseDialog);
        assertTrue(license.isShowing());
    }

    @Test
    public void sameVersionIsUpToDate() throws Exception {
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings, R.id.versionCheck);
        // With the installed versionCode left as packaged, the check must end in this no-update
        // toast and no dialog.
        assertEquals("未发现新版本，无需升级.", toast());
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is the shadow PackageManager's own PackageInfo, so setting versionCode to 0 changes
        // what the app reads as its installed version; it must happen before the check runs.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = 0;
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings, R.id.versionCheck);
        // The check answers asynchronously, so runUntil pumps until the update dialog is on screen
        // before pressing it.
        runUntil(() -> dialog() != null && dialog().isShowing());
        press(AlertDialog.BUTTON_POSITIVE);

        // A one-element array lets the lambda store the intent it polls for, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(NewVersionDownloadService.class.getName(), started[0].getComponent().getClassName());
        File file = NewVersionDownloadService.getDownloadFile(app);
        // Deleting first makes the exists check below prove that this run wrote the file.
        file.delete();
        // Robolectric only records started services, so the test builds the service from the
        // captured intent and calls onStartCommand itself with flags 0 and startId 1.
        Robolectric.buildService(NewVersionDownloadService.class, started[0]).create().startCommand(0, 1);
        runUntil(file::exists);
        // Only a prefix of the file, decoded as UTF-8, is compared.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("stand-in update package"));
    }
}
