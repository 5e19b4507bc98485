/*
 * Reaches the feedback screen from the settings screen and checks a successful send plus the
 * form's refusals against the stub server. No login is done before either test.
 */
package com.talvetor.palmHospital.personalCenter;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.home.Screens;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvetor.palmHospital.home.Screens.assertRefusals;
import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.toast;
import static com.talvetor.palmHospital.home.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Feedback from the settings screen: content required, phone and e-mail checked only when given. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    private FeedbackActivity open() throws Exception {
        // `Screens.open` clicks the settings entry on a fresh `SettingActivity` and starts the
        // feedback screen it fires.
        return Screens.open(start(SettingActivity.class, null), R.id.setting_feedback, FeedbackActivity.class);
    }

    @Test
    public void contentAloneIsSent() throws Exception {
        FeedbackActivity feedback = open();
        type(feedback, R.id.feedback_content, "预约流程很方便");
        click(feedback, R.id.feedback_sure);
        assertEquals("发送反馈成功", toast());
        // After the success toast the screen finishes on its own, so the test waits for that
        // rather than asserting at once.
        runUntil(feedback::isFinishing);
    }

    @Test
    public void formRefusesBadInput() throws Exception {
        FeedbackActivity feedback = open();
        StringBuilder tooLong = new StringBuilder();
        // 1001 characters is enough to be refused as too long; the test fixes only that this
        // length fails.
        for (int i = 0; i < 1001; i++) {
            tooLong.append('字');
        }
        // The first two rows leave phone and e-mail empty, so only the content check can refuse
        // them. Each later row makes exactly one optional field bad.
        String[][] cases = {
                // content, phone, email, toast
                {"  ", "", "", "请输入反馈内容"},
                {tooLong.toString(), "", "", "内容过长，请删减"},
                {"很好", "12345", "", "手机号码格式不正确"},
                {"很好", "13512345678", "bad@", "Email地址格式不正确"},
        };
        assertRefusals(feedback, R.id.feedback_sure,
                new int[] {R.id.feedback_content, R.id.feedback_phone, R.id.feedback_email}, cases);
        // Every case was refused, so the screen never closed.
        assertFalse(feedback.isFinishing());
    }
}
