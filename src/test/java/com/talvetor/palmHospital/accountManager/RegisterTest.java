/*
 * Drives registration through the phone, code and password screens against the test server. It
 * also checks each step's refusals: an empty or malformed phone, an empty or wrong code, a short
 * password and an unticked agreement. Two tests exercise the resend countdown. One checks that it
 * stops once the code screen is destroyed. The other runs its ticks by hand until resending is
 * allowed, then checks that the new code is the one accepted.
 */
package com.talvetor.palmHospital.accountManager;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.home;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.open;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.toast;
import static com.talvetor.palmHospital.home.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register in three steps: phone and SMS code request, the code, the password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    /** Step 1 as the home screen's register link opens it; returns the code screen it starts. */
    private RegisterCheckCodeActivity requestCode(String phone) throws Exception {
        // Starts from the home screen's register link, the way a user reaches the first step.
        SignUpActivity signUp = open(home(), R.id.register, SignUpActivity.class);
        type(signUp, R.id.verify_phone_number, phone);
        return open(signUp, R.id.verify_phone_get_validate_code_btn, RegisterCheckCodeActivity.class);
    }

    @Test
    public void registerInThreeStepsLogsIn() throws Exception {
        String phone = Accounts.freshPhone();
        RegisterCheckCodeActivity checkCode = requestCode(phone);
        assertEquals("已经向" + phone + "发送验证码。",
                ((TextView) checkCode.findViewById(R.id.verify_code_send_tip)).getText().toString());
        // The code is read back from the test server under the reg purpose, the one the first step
        // requested.
        type(checkCode, R.id.verify_code_txt, TestServer.lastSmsCode(phone, "reg"));
        RegisterPwdSetActivity pwdSet = open(checkCode, R.id.reg_next_btn, RegisterPwdSetActivity.class);

        type(pwdSet, R.id.sign_up_confirm_pwd, "abc123");
        click(pwdSet, R.id.sign_up_confirm_pwd_activity_confirm_btn);
        assertEquals("注册成功", toast());
        // Success moves to the home screen with FLAG_ACTIVITY_CLEAR_TOP, and the client is logged
        // in without a separate login step.
        Intent home = nextStarted(pwdSet, HomeActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(stub().isLoggedIn());
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        SignUpActivity signUp = start(SignUpActivity.class, null);
        click(signUp, R.id.verify_phone_get_validate_code_btn);
        assertEquals("手机号码不能为空", toast());
    }

    @Test
    public void badPhoneIsRefused() throws Exception {
        SignUpActivity signUp = start(SignUpActivity.class, null);
        // 12345 is not empty, so the format check refuses it rather than the empty check.
        type(signUp, R.id.verify_phone_number, "12345");
        click(signUp, R.id.verify_phone_get_validate_code_btn);
        assertEquals("手机号码格式不正确", toast());
    }

    @Test
    public void emptyCodeIsRefused() throws Exception {
        // The code screen is built from its own newIntent, with a sign-up screen as the caller, so
        // the request step is skipped. A fresh phone keeps this test apart from the others.
        RegisterCheckCodeActivity checkCode = start(RegisterCheckCodeActivity.class,
                RegisterCheckCodeActivity.newIntent(start(SignUpActivity.class, null), Accounts.freshPhone()));
        click(checkCode, R.id.reg_next_btn);
        assertEquals("验证码不能为空！", toast());
    }

    @Test
    public void wrongCodeIsRefusedAndCleared() throws Exception {
        RegisterCheckCodeActivity checkCode = requestCode(Accounts.freshPhone());
        // A value that cannot be the code that was sent. After the refusal the field is emptied
        // for another try, and the screen stays open.
        type(checkCode, R.id.verify_code_txt, "000000x");
        click(checkCode, R.id.reg_next_btn);
        assertEquals("验证码有误，请重试", toast());
        assertEquals("", ((TextView) checkCode.findViewById(R.id.verify_code_txt)).getText().toString());
        assertFalse(checkCode.isFinishing());
    }

    @Test
    public void invalidPasswordIsRefused() throws Exception {
        // The password screen is opened directly, with a phone and a code passed in its intent.
        RegisterPwdSetActivity pwdSet = start(RegisterPwdSetActivity.class,
                RegisterPwdSetActivity.newIntent(start(SignUpActivity.class, null), Accounts.freshPhone(), "123456"));
        type(pwdSet, R.id.sign_up_confirm_pwd, "12345");
        click(pwdSet, R.id.sign_up_confirm_pwd_activity_confirm_btn);
        assertEquals("密码长度必须为6-16位数字、字母及符号", toast());
    }

    @Test
    public void passwordIsRefusedWithoutTheAgreement() throws Exception {
        RegisterPwdSetActivity pwdSet = start(RegisterPwdSetActivity.class,
                RegisterPwdSetActivity.newIntent(start(SignUpActivity.class, null), Accounts.freshPhone(), "123456"));
        type(pwdSet, R.id.sign_up_confirm_pwd, "abc123");
        // Tapping the checkbox unticks the agreement. Because abc123 is a valid password, the
        // refusal comes from the agreement alone.
        click(pwdSet, R.id.sign_up_confirm_pwd_activity_agree_checkbox);
        click(pwdSet, R.id.sign_up_confirm_pwd_activity_confirm_btn);
        assertEquals("请先同意协议", toast());
    }

    @Test
    public void leavingTheCodeScreenStopsItsCountdown() throws Exception {
        // An ActivityController puts the screen's lifecycle in the test's hands, so the screen can
        // be destroyed on purpose below.
        ActivityController<RegisterCheckCodeActivity> screen = Robolectric.buildActivity(RegisterCheckCodeActivity.class,
                RegisterCheckCodeActivity.newIntent(start(SignUpActivity.class, null), Accounts.freshPhone())).setup();
        Button resend = (Button) screen.get().findViewById(R.id.resend_verify_code_btn);
        // Waits until the countdown's first tick has disabled the resend button.
        runUntil(() -> !resend.isEnabled());
        shadowOf(screen.get()).clickMenuItem(android.R.id.home);
        assertTrue(screen.get().isFinishing());
        // Takes the finished screen through pause, stop and destroy, as the system does after the
        // Up tap.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The label is read and compared again after 2.5 real seconds and another idle. An
        // unchanged label shows no tick ran after destroy.
        String shown = resend.getText().toString();
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, resend.getText().toString());
    }

    @Test
    public void resendWorksAfterCountdown() throws Exception {
        String phone = Accounts.freshPhone();
        RegisterCheckCodeActivity checkCode = requestCode(phone);
        String first = TestServer.lastSmsCode(phone, "reg");
        Button resend = (Button) checkCode.findViewById(R.id.resend_verify_code_btn);
        // the countdown: first tick disables the button, the 60th enables it again
        checkCode.countDownTask.run();
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith("秒钟之后才可重新发送验证码"));
        // Runs the task directly instead of waiting in real time. The cap of 70 runs ends the loop
        // even if the button never comes back, and the assert below then fails.
        for (int i = 0; i < 70 && !resend.isEnabled(); i++) {
            checkCode.countDownTask.run();
        }
        assertTrue(resend.isEnabled());
        assertEquals("再次发送验证码", resend.getText().toString());

        // A real click requests a new code, and the wait ends once the button is disabled again.
        resend.performClick();
        runUntil(() -> !resend.isEnabled());
        // The resend produced a code different from the first one.
        assertNotEquals(first, TestServer.lastSmsCode(phone, "reg"));
        // the new code is the one that passes
        type(checkCode, R.id.verify_code_txt, TestServer.lastSmsCode(phone, "reg"));
        click(checkCode, R.id.reg_next_btn);
        nextStarted(checkCode, RegisterPwdSetActivity.class);
    }
}
