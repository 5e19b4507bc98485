/*
 * Drives the personal info screen, reached from the settings screen, for an account whose own
 * record starts unfilled. One test saves values and reopens the screen to see them loaded and
 * locked. The other runs bad input through the form and confirms that nothing reached the server.
 * The server's personal info is read through `stub()` as the ground truth.
 */
package com.talvetor.palmHospital.personalCenter;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.home.Screens;
import com.talvetor.palmHospital.accountManager.Accounts;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvetor.palmHospital.home.Screens.assertRefusals;
import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.text;
import static com.talvetor.palmHospital.home.Screens.toast;
import static com.talvetor.palmHospital.home.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Personal info from the settings screen: load, checks, save, and the saved values on the next load. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    private PersonalInfoActivity open() throws Exception {
        // The screen is opened from a fresh `SettingActivity` through its personal-info entry.
        PersonalInfoActivity info = Screens.open(start(SettingActivity.class, null), R.id.setting_personal_info,
                PersonalInfoActivity.class);
        toast(); // "您只能修改部分信息" once loaded
        return info;
    }

    @Test
    public void savedInfoComesBackInItsFields() throws Exception {
        // `loginNewAccount` returns the account's phone number, which the screen shows in a
        // read-only field.
        String phone = Accounts.loginNewAccount(false);
        PersonalInfoActivity info = open();
        assertEquals(phone, text(info, R.id.personal_info_phone));
        // The phone is the login and cannot be edited here.
        assertFalse(info.findViewById(R.id.personal_info_phone).isEnabled());

        type(info, R.id.personal_info_name, "孙七");
        type(info, R.id.personal_info_id, "420102199202021234");
        type(info, R.id.personal_info_email, "sunqi@example.com");
        click(info, R.id.actionbar_next_step);
        assertEquals("修改个人信息成功", toast());
        runUntil(info::isFinishing);
        // The name is read back from the server, so the save is proven independently of the
        // screen.
        assertEquals("孙七", stub().getPersonalInfo().getName());

        // Reopening loads from the server again, so every field below reflects what was saved.
        PersonalInfoActivity again = open();
        assertEquals("孙七", text(again, R.id.personal_info_name));
        assertEquals(phone, text(again, R.id.personal_info_phone));
        assertEquals("sunqi@example.com", text(again, R.id.personal_info_email));
        assertEquals("420102199202021234", text(again, R.id.personal_info_id));
        // filled name and ID card are locked
        assertFalse(again.findViewById(R.id.personal_info_name).isEnabled());
        assertFalse(again.findViewById(R.id.personal_info_id).isEnabled());
    }

    @Test
    public void formRefusesBadInput() throws Exception {
        Accounts.loginNewAccount(false);
        PersonalInfoActivity info = open();
        // The columns follow the id array passed below: name, ID card, phone, e-mail, then the
        // expected toast. Each row differs from a valid set in one field only.
        String[][] cases = {
                // name, id card, phone, email, toast
                {"", "420102199202021234", "13512345678", "", "姓名不能为空"},
                {"Tom", "420102199202021234", "13512345678", "", "姓名必须为中文"},
                {"孙七", "", "13512345678", "", "身份证号码不能为空"},
                {"孙七", "12345", "13512345678", "", "身份证号码格式不正确"},
                {"孙七", "420102199202021234", "", "", "手机号不能为空"},
                {"孙七", "420102199202021234", "1234", "", "手机号格式不正确"},
                {"孙七", "420102199202021234", "13512345678", "not-an-email", "Email格式不正确"},
        };
        assertRefusals(info, R.id.actionbar_next_step, new int[] {R.id.personal_info_name, R.id.personal_info_id,
                R.id.personal_info_phone, R.id.personal_info_email}, cases);
        assertFalse(info.isFinishing());
        // The account started with no name, and none of the refused saves changed it.
        assertTrue(stub().getPersonalInfo().getName().isEmpty());
    }
}
