/*
 * Verifies a contact's mobile with a code sent to it. On first creation SendVerifyCodeTask
 * requests the code, and VerifyPhoneTask checks what the user types. A java.util.Timer drives a
 * CountdownTask that disables the resend button for countdownSeconds and re-enables it when the
 * count ends. The intent flags isNewContact and isSave, set by the three factory methods, choose
 * what handleResult does after a successful check: a success toast, saving through
 * UpdateContactTask, or a plain RESULT_OK. Task callbacks come back through onResult and onData,
 * which restart or stop the countdown.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.task.DataListener;
import com.talvetor.palmHospital.task.SendVerifyCodeTask;
import com.talvetor.palmHospital.task.VerifyCodeListener;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.ui.base.CountdownListener;
import com.talvetor.ui.base.CountdownTask;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtils;

import java.util.Timer;

import roboguice.inject.InjectExtra;

/**
 * 手机验证的页面
 */
public class ContactVerifyPhoneActivity extends ActionBarActivity implements View.OnClickListener, CountdownListener ,
        VerifyCodeListener, DataListener{

    private EditText codeInput;
    private Button submitButton;
    private View resendArea;
    protected Button resendButton;
    @InjectExtra("com.talvetor.palm.hbszlhospital.extra.IS_NEW_CONTACT")
    boolean isNewContact;
    @InjectExtra("com.talvetor.palm.hbszlhospital.extra.EXTRA_IS_SAVE")
    private boolean isSave;
    @InjectExtra("com.talvetor.palm.hbszlhospital.extra.CONTACT_ENTITY")
    private ContactEntity contactEntity;
    @Inject
    ServerStub mStub;

    private TextView phoneView;

    /**
     * Countdown length in seconds and tick period in milliseconds. onCountdownStart shows the
     * button text with 60, and onFinish re-enables the button.
     */
    private final int countdownSeconds = 60;
    private final int tickInterval = 1000;

    /**
     * The three factories differ only in the two flags: (newContact false, save false) here,
     * (false, true) in createVerifyIntent, and (true, false) in createNewContactIntent.
     */
    public static Intent createIntent(Activity activity, ContactEntity contact) {
        return new IntentBuilder(activity, ContactVerifyPhoneActivity.class).withContact(contact)
                .withNewContact(false).withSave(false).build();
    }

    public static Intent createVerifyIntent(Activity activity, ContactEntity contact) {
        return new IntentBuilder(activity, ContactVerifyPhoneActivity.class).withContact(contact)
                .withNewContact(false).withSave(true).build();
    }

    public static Intent createNewContactIntent(Activity activity, ContactEntity contact) {
        return new IntentBuilder(activity, ContactVerifyPhoneActivity.class).withContact(contact)
                .withNewContact(true).withSave(false).build();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout must come before startTimer, because the countdown callbacks write to
        // resendButton.
        initLayout();
        startTimer();
        setupActionBar();
        setupViews();

        // The timer starts on every creation, but a new code is requested only on first creation.
        // A recreated screen restores the typed code saved under "check_code" instead.
        if (savedInstanceState != null) {
            codeInput.setText(savedInstanceState.getString("check_code"));
        } else {
            requestCode();
        }
    }


    private void initLayout() {
        setContentView(R.layout.personal_contact_verify);
        codeInput = (EditText) findViewById(R.id.verify_phone_validate_code);
        submitButton = (Button) findViewById(R.id.verify_phone_get_validate_code_btn);
        resendArea = findViewById(R.id.resendCheckcodeAera);
        phoneView = (TextView) findViewById(R.id.verify_phone_phone);
        resendButton = (Button) this.findViewById(R.id.resend_verify_code_btn);
    }

    private void setupActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.home_contacts_manage);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }
    private void setupViews(){
        phoneView.setText(getString(R.string.contact_verify_phone_hint, contactEntity.getMobile()));
        resendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void startTimer() {
        timer = new Timer();
        // Runs first with no delay, then every tickInterval milliseconds on the Timer's own
        // thread.
        timer.schedule(createCountdownTask(), 0, tickInterval);
    }

    /**
     * Also stores the task in countdownTask, replacing any earlier reference.
     */
    private CountdownTask createCountdownTask() {
        countdownTask = new CountdownTask(this, countdownSeconds);
            countdownTask.setListener(this);
            return countdownTask;
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read back in onCreate.
        outState.putString("check_code", codeInput.getEditableText().toString());
    }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.verify_phone_get_validate_code_btn) {
                verifyCode();
            } else if (viewId == R.id.resend_verify_code_btn) {
                resendCode();
            }

        }

    private void resendCode() {
        requestCode();
    }
    /**
     * 发送验证码
     */
    private void requestCode() {
        // Sends the code to the contact's mobile; this activity is the task's listener.
        SendVerifyCodeTask<ContactVerifyPhoneActivity> task = new SendVerifyCodeTask<ContactVerifyPhoneActivity>(
                this, contactEntity.getMobile() , 4);
        task.setListener(this);
        task.execute();
    }

    /**
     * 校验验证码
     */
    private void verifyCode() {
        String checkCode = codeInput.getEditableText().toString();
        // Only an empty string is rejected. The input is not trimmed, so spaces alone still reach
        // VerifyPhoneTask.
        if (checkCode.length() == 0){
            ToastUtils.show(this, "请填写验证码");
        }else {
        	VerifyPhoneTask task;
            task = new VerifyPhoneTask(this, this, contactEntity, checkCode);
            task.setListener(this);
            task.execute();
        }
    }

    @Override
    public void onResult(Object result) {
        // The argument must be a Boolean or the cast throws ClassCastException; restartCountdown
        // does not use its value.
        restartCountdown((Boolean) result);
    }

    /**
     * Example: from createVerifyIntent (isNewContact false, isSave true), success saves through
     * UpdateContactTask. From createNewContactIntent, success shows the toast. From createIntent,
     * success returns RESULT_OK. A failed check always finishes without calling setResult.
     */
    private void handleResult(boolean success) {
            if (success) {
                if (isNewContact && !isSave) {
                    // 如果是来自新增就诊人，则提示添加就诊人成功
                    showAddSuccess();
                } else if (isSave) {
                    submitContact();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                finish();
            }
        }

        // Lets VerifyPhoneTask and UpdateContactTask report to the private handleResult.
        static void setVerifyResult(ContactVerifyPhoneActivity activity, boolean success) {
            activity.handleResult(success);
        }

        private void showAddSuccess() {
            ToastUtils.show(this, "添加就诊人成功");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onData(Object data) {
            // Same Boolean cast as onResult; stopCountdown ignores the value.
            stopCountdown((Boolean) data);
        }

        private void submitContact() {
            new UpdateContactTask(this, this, contactEntity).execute();
        }


    @Override
    public void onFinish() {
        resendButton.setEnabled(true);
        resendButton.setText("再次发送验证码");
    }

    @Override
    public void onCountdownStart() {
        resendButton.setEnabled(false);
        resendButton.setText(countdownSeconds + "秒钟之后才可重新发送验证码");
    }

    @Override
    public void onTick(int second) {
        resendButton.setText(second + "秒钟之后才可重新发送验证码");
    }
//  获取验证码倒计时
    protected Timer timer = null;
    protected CountdownTask countdownTask = null;
    /**
     * Cancelling the countdown task stops further ticks, so the button is re-enabled here rather
     * than left to onFinish. The timer stays for a later restart.
     */
    public void stopCountdown(Boolean result){
        if (timer != null) {
                countdownTask.cancel();
                resendButton.setEnabled(true);
                resendButton.setText("再次发送验证码");
            }
    }
    /**
     * Cancels the running countdown task and schedules a fresh one with the same period on the
     * existing timer.
     */
    public void restartCountdown(Boolean result) {
            countdownTask.cancel();
            timer.schedule(createCountdownTask(), 0, tickInterval);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
