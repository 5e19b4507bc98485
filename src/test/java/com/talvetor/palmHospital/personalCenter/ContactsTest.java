/*
 * Exercises contact management across its screens: the list fragment in `ContactManageActivity`,
 * the add and edit form, the SMS verify screen and the detail screen. Each screen is started by
 * hand from the intent the previous one fired, and results are passed back through
 * `receiveResult`. Data lives on the stub server: each test logs in through `Accounts` first and
 * reads the saved contacts back through `stub()`. The SMS code the server issued is fetched with
 * `TestServer.lastSmsCode`, so the verify step needs no real message.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.accountManager.Accounts;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.talvetor.palmHospital.home.Screens.assertRefusals;
import static com.talvetor.palmHospital.home.Screens.caller;
import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.open;
import static com.talvetor.palmHospital.home.Screens.rows;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.toast;
import static com.talvetor.palmHospital.home.Screens.type;
import static com.talvetor.palmHospital.personalCenter.Fixtures.clickItem;
import static com.talvetor.palmHospital.personalCenter.Fixtures.dialog;
import static com.talvetor.palmHospital.personalCenter.Fixtures.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacts: the list, add with SMS verification, detail and verify, edit, delete, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * These fields are kept so that `openAdd` and the delivered results target the same activity
     * and fragment that `openList` created.
     */
    private ContactManageActivity manage;
    private ContactManageListFragment list;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    private void openList(int expected) throws Exception {
        manage = start(ContactManageActivity.class, null);
        list = (ContactManageListFragment) manage.getSupportFragmentManager().findFragmentByTag("contact");
        // The list fills asynchronously. A freshly logged-in account shows one row, its own
        // record, and each added contact adds one more.
        runUntil(() -> rows(list.getListView()) == expected);
    }

    private Intent openAdd() throws Exception {
        // The menu click only records the intent; callers start `UpdateContactActivity` from it
        // themselves.
        shadowOf(manage).clickMenuItem(R.id.menu_add);
        return nextStarted(manage, UpdateContactActivity.class);
    }

    /**
     * The one-element array lets the lambda hand back the code. `lastSmsCode` yields null until
     * the server has issued a code for this phone under the "contact" key, so `runUntil` keeps
     * trying.
     */
    private static String code(String phone) throws Exception {
        String[] code = new String[1];
        runUntil(() -> (code[0] = TestServer.lastSmsCode(phone, "contact")) != null);
        return code[0];
    }

    @Test
    public void newContactIsAddedAfterSmsCheck() throws Exception {
        Accounts.loginNewAccount(true);
        openList(1);
        Intent add = openAdd();
        UpdateContactActivity form = start(UpdateContactActivity.class, add);
        // A fresh number ensures the code read later belongs to this add and not to an earlier
        // test.
        String mobile = Accounts.freshPhone();
        type(form, R.id.update_contact_name, "钱八");
        type(form, R.id.update_contact_phone, mobile);
        type(form, R.id.update_contact_id, "420102198808081234");
        // Saving a new contact does not add it yet. Instead it fires the verify screen, whose
        // intent is taken next.
        click(form, R.id.btnSave);

        Intent verify = nextStarted(form, ContactVerifyPhoneActivity.class);
        ContactVerifyPhoneActivity check = start(ContactVerifyPhoneActivity.class, verify);
        // The code is typed first, and then the button with id
        // `verify_phone_get_validate_code_btn` submits it, as the success toast right after shows.
        type(check, R.id.verify_phone_validate_code, code(mobile));
        click(check, R.id.verify_phone_get_validate_code_btn);
        assertEquals("添加就诊人成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());

        // Results are delivered innermost first. The form finishes on `RESULT_OK`, and only then
        // does the list receive its own result and reload to two rows.
        shadowOf(form).receiveResult(verify, Activity.RESULT_OK, null);
        assertTrue(form.isFinishing());
        shadowOf(manage).receiveResult(add, Activity.RESULT_OK, null);
        runUntil(() -> rows(list.getListView()) == 2);
        // Index 1 is the new contact, because the own record stays first.
        assertEquals("钱八", stub().getContacts().get(1).getName());
    }

    @Test
    public void contactFormRefusesBadInput() throws Exception {
        Accounts.loginNewAccount(true);
        openList(1);
        UpdateContactActivity form = start(UpdateContactActivity.class, openAdd());
        // Each row changes one field from a valid set, so each expected toast comes from exactly
        // one bad value. For example, "4201" has 4 characters where the valid ID card has 18.
        String[][] cases = {
                // name, phone, id card, toast
                {"", "13512345678", "420102198808081234", "姓名不能为空"},
                {"Jack", "13512345678", "420102198808081234", "姓名必须为中文"},
                {"钱八", "", "420102198808081234", "手机号不能为空"},
                {"钱八", "135", "420102198808081234", "手机号格式不正确"},
                {"钱八", "13512345678", "4201", "身份证号码格式不正确"},
        };
        // The id array follows the column order of the cases. The last column is the expected
        // toast.
        assertRefusals(form, R.id.btnSave,
                new int[] {R.id.update_contact_name, R.id.update_contact_phone, R.id.update_contact_id}, cases);
        // No refused save may have started the verify screen.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void incompleteOwnRecordIsCompletedBeforeAdding() throws Exception {
        // With `false`, the account's own record is left incomplete, so adding first asks through
        // a dialog to complete it.
        Accounts.loginNewAccount(false);
        openList(1);
        shadowOf(manage).clickMenuItem(R.id.menu_add);
        runUntil(() -> dialog() != null && dialog().isShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        Intent edit = nextStarted(manage, UpdateContactActivity.class);
        // The default `true` makes a missing extra fail the assertion. The form must open as an
        // edit of the own record, not as a new contact.
        assertFalse(edit.getBooleanExtra("com.talvetor.palm.hbszlhospital.extra.IS_NEW_CONTACT", true));
        assertTrue(((ContactEntity) edit.getSerializableExtra("com.talvetor.palm.hbszlhospital.extra.CONTACT_ENTITY")).isSelf());
    }

    @Test
    public void unverifiedContactIsVerifiedFromItsDetail() throws Exception {
        Accounts.login("13600000000"); // seeded: own record plus 王小五, not verified
        openList(2);
        // Position 1 is the seeded second contact; `clickItem` adds the list's header count before
        // clicking.
        clickItem(list.getListView(), 1);
        Intent detailIntent = nextStarted(manage, ContactDetailActivity.class);
        ContactDetailActivity detail = start(ContactDetailActivity.class, detailIntent);
        // The detail screen loads its contact asynchronously, so the test waits for the name
        // before checking the unverified hint.
        runUntil(() -> "王小五".equals(((TextView) detail.findViewById(R.id.textName)).getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.help_info_no_check).getVisibility());

        click(detail, R.id.btnVerify);
        Intent verify = nextStarted(detail, ContactVerifyPhoneActivity.class);
        ContactVerifyPhoneActivity check = start(ContactVerifyPhoneActivity.class, verify);
        // The verify screen sends its code to the contact's own phone, not to the account's phone.
        type(check, R.id.verify_phone_validate_code, code("13600000001"));
        click(check, R.id.verify_phone_get_validate_code_btn);
        runUntil(check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());

        // On `RESULT_OK` the detail reloads. It then swaps the unverified hint for the verified
        // one, hides the verify button, and the server marks the contact valid.
        shadowOf(detail).receiveResult(verify, Activity.RESULT_OK, null);
        runUntil(() -> detail.findViewById(R.id.help_info_checked).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btnVerify).getVisibility());
        assertTrue(stub().getContacts().get(1).isStatusValid());
    }

    @Test
    public void resendAfterAVerifiedCodeCountsDownAgain() throws Exception {
        Accounts.loginNewAccount(true);
        Fixtures.addContact("吴十");
        // `Fixtures.addContact` already requested and used one code, so `added` holds that spent
        // code.
        ContactEntity contact = stub().getContacts().get(1);
        String added = TestServer.lastSmsCode(contact.getMobile(), "contact");
        ContactVerifyPhoneActivity check = start(ContactVerifyPhoneActivity.class,
                ContactVerifyPhoneActivity.createIntent(caller(), contact));
        // The verify screen requests a new code when it starts, which shows up as a change in the
        // server's last code for this phone.
        runUntil(() -> !added.equals(TestServer.lastSmsCode(contact.getMobile(), "contact")));
        type(check, R.id.verify_phone_validate_code, code(contact.getMobile()));
        click(check, R.id.verify_phone_get_validate_code_btn);
        runUntil(check::isFinishing);
        // the verify report stopped the countdown; a resend starts it again
        Button resend = (Button) check.findViewById(R.id.resend_verify_code_btn);
        resend.performClick();
        // A disabled resend button is taken as the countdown running again.
        runUntil(() -> !resend.isEnabled());
    }

    @Test
    public void ownRecordIsEditedFromItsDetail() throws Exception {
        Accounts.loginNewAccount(true);
        openList(1);
        // Position 0 is the own record, so the remove button stays hidden and the phone field is
        // locked.
        clickItem(list.getListView(), 0);
        ContactDetailActivity detail = start(ContactDetailActivity.class, nextStarted(manage, ContactDetailActivity.class));
        runUntil(() -> "赵六".equals(((TextView) detail.findViewById(R.id.textName)).getText().toString()));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btnRemove).getVisibility());

        // `open` clicks the next-step action on the detail screen and starts the form it fires.
        UpdateContactActivity form = open(detail, R.id.actionbar_next_step, UpdateContactActivity.class);
        toast(); // "您不能修改自己的手机号码" once loaded
        assertFalse(form.findViewById(R.id.update_contact_phone).isEnabled());
        type(form, R.id.update_contact_name, "赵小六");
        click(form, R.id.actionbar_next_step);
        assertEquals("更新就诊人成功", toast());
        assertTrue(form.isFinishing());
        // Editing the own record also renames the account's personal info, so both are checked.
        assertEquals("赵小六", stub().getContacts().get(0).getName());
        assertEquals("赵小六", stub().getPersonalInfo().getName());
    }

    @Test
    public void longPressDeletesOthersButNotOwnRecord() throws Exception {
        Accounts.loginNewAccount(true);
        Fixtures.addContact("周九");
        openList(2);
        ListView view = list.getListView();
        // A long press on the own record returns false and shows no dialog. A long press on the
        // added contact returns true and shows the delete confirmation that `press` then accepts.
        assertFalse(view.getOnItemLongClickListener().onItemLongClick(view, null, 0, 0));
        assertTrue(view.getOnItemLongClickListener().onItemLongClick(view, null, 1, 1));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("删除就诊人成功", toast());
        runUntil(() -> rows(view) == 1);
        // The server list is read directly, so the check does not depend on the screen's reload.
        List<ContactEntity> left = stub().getContacts();
        assertEquals(1, left.size());
        assertTrue(left.get(0).isSelf());
    }
}
