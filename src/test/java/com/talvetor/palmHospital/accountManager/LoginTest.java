/*
 * Logs in through the login screen with the test server's seeded account and checks every place
 * the session shows up: the client, the application's personal info, the saved session file and
 * the home screen's header. The other tests set a session directly on the client, and check that
 * empty fields and a wrong password are refused with the screen left open.
 */
package com.talvetor.palmHospital.accountManager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.server.api.ServerClient;
import com.talvetor.server.entity.UserData;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ObjectInputStream;

import roboguice.RoboGuice;

import static com.talvetor.palmHospital.home.Screens.home;
import static com.talvetor.palmHospital.home.Screens.open;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in from the home screen's login button, against the stand-in server's seeded account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    @Test
    public void loginStoresSessionAndHomeGreetsByName() throws Exception {
        LoginActivity login = open(home(), R.id.login, LoginActivity.class);
        // Spaces around the account are included on purpose. The login still succeeds, so the
        // account is trimmed before it is used.
        Accounts.submit(login, " 13800000000 ", "123456");
        // The login screen finishes once login succeeds, so the checks below wait for that first.
        runUntil(login::isFinishing);

        assertTrue(stub().isLoggedIn());
        PalmHospitalApplication app = (PalmHospitalApplication) login.getApplication();
        assertEquals("张三", app.getPersonalInfo().getName());
        // an authenticated call carries the session
        assertEquals("13800000000", stub().getPersonalInfo().getMobile());
        // and is saved for the app's next start
        runUntil(() -> "13800000000".equals(savedUserId(login)));

        // Requesting home again gives a screen that shows the info layout and a greeting with the
        // name, in place of the login layout.
        HomeActivity back = home();
        assertEquals(View.VISIBLE, back.findViewById(R.id.info_layout).getVisibility());
        assertEquals(View.GONE, back.findViewById(R.id.login_layout).getVisibility());
        assertEquals("您好，张三", ((TextView) back.findViewById(R.id.name)).getText().toString());
    }

    /** The user id in the session file that login writes on a background thread (UserData keeps it as token), or null before. */
    private static String savedUserId(Context context) {
        // The file is read with Java serialization, so it only parses once the background write is
        // complete. Any failure, whether the file is missing or half written, counts as not yet
        // saved.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput("userData"))) {
            return ((UserData) in.readObject()).getUserId();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void sessionIsSetOrClearedBeforeAnyCallReadIt() throws Exception {
        // a fresh app: logout, and a client taking a session, come before any request
        stub().logout();
        assertFalse(stub().isLoggedIn());
        ServerClient client = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ServerClient.class);
        client.setAuthToken("token");
        client.setUserId(Accounts.SEEDED);
        // A token plus a user id is enough for isLoggedIn to be true, and getUserId returns the id
        // that was set.
        assertTrue(client.isLoggedIn());
        assertEquals(Accounts.SEEDED, client.getUserId());
    }

    @Test
    public void emptyAccountIsRefused() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        Accounts.submit(login, "", "123456");
        assertEquals("用户名不能为空", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        Accounts.submit(login, "13800000000", "   ");
        // Three spaces count as an empty password, so the field is trimmed before the check.
        assertEquals("密码不能为空", toast());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        Accounts.submit(login, "13800000000", "wrong-pwd");
        assertEquals("密码错误", toast());
        assertFalse(login.isFinishing());
        // A refused login leaves the client logged out.
        assertFalse(stub().isLoggedIn());
    }
}
