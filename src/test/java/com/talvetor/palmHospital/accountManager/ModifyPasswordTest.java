/*
 * Changes the password on the modify-password screen while logged in to a newly registered
 * account, then checks that the new password works for the next login. The remaining tests check
 * that an empty, too-short or wrong input is refused with a toast.
 */
package com.talvetor.palmHospital.accountManager;

import android.content.Intent;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.toast;
import static com.talvetor.palmHospital.home.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Change the password while logged in, as the settings screen opens it (a plain intent). */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

    /**
     * Set fresh in setUp for each test, so no test depends on a password another test changed.
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        TestServer.ensureStarted();
        phone = Accounts.register("oldpwd1");
        // The test server keeps accounts for the whole run, so each test registers its own account
        // with oldpwd1 and logs in before the screen opens.
        stub().login(phone, "oldpwd1");
    }

    /**
     * Starts the screen from a plain intent, fills both password fields and taps confirm. The
     * screen is returned so the caller can check whether it finished.
     */
    private ModifyPwdActivity open(String original, String fresh) {
        ModifyPwdActivity modify = start(ModifyPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPwdActivity.class));
        type(modify, R.id.modify_pwd_original_pwd, original);
        type(modify, R.id.modify_pwd_new_pwd, fresh);
        click(modify, R.id.modify_pwd_sure);
        return modify;
    }

    @Test
    public void changedPasswordWorksForNextLogin() throws Exception {
        ModifyPwdActivity modify = open("oldpwd1", "newpwd2");
        assertEquals("修改密码成功", toast());
        runUntil(modify::isFinishing);
        stub().logout();
        // Logs in again under the new password now that the old session is gone.
        stub().login(phone, "newpwd2");
    }

    @Test
    public void emptyOriginalIsRefused() throws Exception {
        open("", "newpwd2");
        assertEquals("原密码不能为空", toast());
    }

    @Test
    public void emptyNewIsRefused() throws Exception {
        open("oldpwd1", " ");
        assertEquals("新密码不能为空", toast());
    }

    @Test
    public void invalidNewIsRefused() throws Exception {
        // 12345 has five characters, one short of the 6 to 16 the password rule requires.
        open("oldpwd1", "12345");
        assertEquals("密码长度必须为6-16位的有效字符（字母、数字等）", toast());
    }

    @Test
    public void wrongOriginalShowsServerMessage() throws Exception {
        ModifyPwdActivity modify = open("notmine1", "newpwd2");
        assertEquals("原密码错误", toast());
        assertFalse(modify.isFinishing());
    }
}
