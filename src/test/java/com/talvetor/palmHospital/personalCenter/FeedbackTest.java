package com.talvetor.palmHospital.personalCenter;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvetor.palmHospital.personalCenter.Fixtures.click;
import static com.talvetor.palmHospital.personalCenter.Fixtures.nextStarted;
import static com.talvetor.palmHospital.personalCenter.Fixtures.runUntil;
import static com.talvetor.palmHospital.personalCenter.Fixtures.start;
import static com.talvetor.palmHospital.personalCenter.Fixtures.toast;
import static com.talvetor.palmHospital.personalCenter.Fixtures.type;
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
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings, R.id.setting_feedback);
        return start(FeedbackActivity.class, nextStarted(settings, FeedbackActivity.class));
    }

    @Test
    public void contentAloneIsSent() throws Exception {
        FeedbackActivity feedback = open();
        type(feedback, R.id.feedback_content, "预约流程很方便");
        click(feedback, R.id.feedback_sure);
        assertEquals("发送反馈成功", toast());
        runUntil(feedback::isFinishing);
    }

    @Test
    public void formRefusesBadInput() throws Exception {
        FeedbackActivity feedback = open();
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 1001; i++) {
            tooLong.append('字');
        }
        String[][] cases = {
                // content, phone, email, toast
                {"  ", "", "", "请输入反馈内容"},
                {tooLong.toString(), "", "", "内容过长，请删减"},
                {"很好", "12345", "", "手机号码格式不正确"},
                {"很好", "13512345678", "bad@", "Email地址格式不正确"},
        };
        for (String[] c : cases) {
            type(feedback, R.id.feedback_content, c[0]);
            type(feedback, R.id.feedback_phone, c[1]);
            type(feedback, R.id.feedback_email, c[2]);
            click(feedback, R.id.feedback_sure);
            assertEquals(c[3], toast());
        }
        assertFalse(feedback.isFinishing());
    }
}
