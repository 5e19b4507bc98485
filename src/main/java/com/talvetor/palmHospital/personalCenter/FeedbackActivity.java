/*
 * Collects feedback text with an optional phone number and an email, checks them in a fixed order,
 * and hands valid input to FeedbackSubmitTask.
 */
package com.talvetor.palmHospital.personalCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ValidateUtils;

public class FeedbackActivity extends ActionBarActivity implements View.OnClickListener {

    private EditText contentInput;
    private EditText phoneInput;
    private EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupActionBar();

        findViewById(R.id.feedback_sure).setOnClickListener(this);
    }

    private void bindViews() {
        setContentView(R.layout.personal_setting_activity_feedback);
        contentInput = (EditText) findViewById(R.id.feedback_content);
        phoneInput = (EditText) findViewById(R.id.feedback_phone);
        emailInput = (EditText) findViewById(R.id.feedback_email);
    }

    private void setupActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), "意见反馈");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.feedback_sure) {
            String content = contentInput.getText().toString().trim();
            String phone = phoneInput.getText().toString().trim();
            String email = emailInput.getText().toString().trim();

            // Checks stop at the first failure. Content must be 1 to 1000 characters after trim.
            // The phone and the email are checked only when non-empty. Example: 1001 characters of
            // content gets the too-long toast even when the email is also invalid.
            if (content.length() <= 0) {
                ToastUtils.show(FeedbackActivity.this, "请输入反馈内容");
            } else if (content.length() > 1000) {
                ToastUtils.show(FeedbackActivity.this, "内容过长，请删减");
            } else if (phone.length() > 0 && !ValidateUtils.isMobile(phone)) {
                ToastUtils.show(FeedbackActivity.this, "手机号码格式不正确");
            } else if (email.length() > 0 && !ValidateUtils.isEmail(email)) {
                ToastUtils.show(FeedbackActivity.this, "Email地址格式不正确");
                // Only the email error moves focus to its field.
                emailInput.requestFocus();
            } else {
                new FeedbackSubmitTask(this, this, content, phone, email).execute();
            }
        }
    }

    /**
     * Always returns true and never calls super, so every item counts as handled here; home also
     * finishes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
