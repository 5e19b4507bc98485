/*
 * Runs the forgotten-password flow through its three screens against the test server. It then
 * proves the change by logging in with the new password on the same login screen that started the
 * flow. A second test checks that an unregistered phone is refused with the server's message.
 */
package com.talvetor.palmHospital.accountManager;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.open;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.toast;
import static com.talvetor.palmHospital.home.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgotten password in three steps from the login screen's link; the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Before
    public void setUp() {
        // Each test needs the test server running before any screen sends a request.
        TestServer.ensureStarted();
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        // The account starts with oldpwd1, so the later login can only succeed if the reset really
        // changed the password.
        String phone = Accounts.register("oldpwd1");
        LoginActivity login = start(LoginActivity.class, null);
        SendCodePwdActivity sendCode = open(login, R.id.login_mobile_find_pwd, SendCodePwdActivity.class);
        type(sendCode, R.id.verify_phone_number, phone);
        CheckCodePwdActivity checkCode = open(sendCode, R.id.verify_phone_get_validate_code_btn,
                CheckCodePwdActivity.class);
        // The code is read from the test server under the findPwd purpose, the one the send-code
        // step requested.
        type(checkCode, R.id.verify_code_txt, TestServer.lastSmsCode(phone, "findPwd"));
        PwdReSetPwdActivity reset = open(checkCode, R.id.reg_next_btn, PwdReSetPwdActivity.class);
        type(reset, R.id.sign_up_confirm_pwd, "newpwd2");
        click(reset, R.id.sign_up_confirm_pwd_activity_confirm_btn);
        assertEquals("重新设置密码成功", toast());
        // Waits for the reset screen to finish before returning to the login screen still held in
        // login.
        runUntil(reset::isFinishing);

        // The same login screen opened at the start is reused here.
        Accounts.submit(login, phone, "newpwd2");
        runUntil(login::isFinishing);
        assertTrue(stub().isLoggedIn());
    }

    @Test
    public void unregisteredPhoneShowsServerMessage() throws Exception {
        SendCodePwdActivity sendCode = start(SendCodePwdActivity.class, null);
        type(sendCode, R.id.verify_phone_number, Accounts.freshPhone());
        click(sendCode, R.id.verify_phone_get_validate_code_btn);
        assertEquals("该手机号未注册", toast());
    }
}
