/*
 * Abstract screen where the user enters a phone number and asks for an SMS verification code. A
 * click on the get-code button checks that the trimmed number is not empty and passes
 * ValidateUtils.isMobile. It then starts a GetValidateCodeTask, which reads mStub and requestType
 * from this activity and calls onCodeSent when it finishes. Subclasses supply onCodeSent and may
 * change requestType through setRequestType. The sent flag, request type, hospital id and shift
 * case id are saved across recreation and read back in onCreate.
 */
package com.talvetor.palmHospital.accountManager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ValidateUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;

/**
 * 验证手机号界面：输入手机号码并获取短信验证码
 */
public abstract class VerifyPhoneActivity extends ActionBarActivity implements View.OnClickListener {
    /**
     * GetValidateCodeTask makes its server call through this field on its owner.
     */
    @Inject
    protected ServerStub mStub;
    protected TextView phoneText;
    protected View hintView;
    protected EditText phoneNumberEdit;
    protected EditText validateCodeEdit;
    private View guahaoHintView;

    private Button getCodeButton;
    private GetValidateCodeTask codeTask;
    /**
     * Saved and restored through the state bundle along with the fields below.
     */
    private boolean hasSendValidateCode = false;
    /**
     * Package-visible so GetValidateCodeTask can send it to the server; onStart also reads it to
     * choose whether the extra hint shows.
     */
    int requestType = 1;
    /**
     * These start empty and keep their values only through the save and restore pair.
     */
    private String hospitalId = "";
    private String shiftCaseId = "";


    /**
     * 验证码发送成功后执行的操作
     */
    protected abstract void onCodeSent();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initViews must run first, because the next line uses the getCodeButton that it finds.
        initViews();
        // 用户点击获取验证码按钮获取验证码
        getCodeButton.setOnClickListener(this);
        // 初始化ActionBar
        com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("验证手机");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
        // On a restored instance the saved values replace the defaults; a key missing from the
        // bundle gives false, 0 or null.
        if (bundle != null) {
            hasSendValidateCode = bundle.getBoolean(KEY_HAS_SEND_VALIDATE_CODE);
            requestType = bundle.getInt(KEY_REQUEST_TYPE);
            hospitalId = bundle.getString(KEY_HOSPITAL_ID);
            shiftCaseId = bundle.getString(KEY_SHIFT_CASE_ID);
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_base_verify_phone1);
        getCodeButton = (Button) findViewById(R.id.verify_phone_get_validate_code_btn);
        phoneNumberEdit = (EditText) findViewById(R.id.verify_phone_number);
        validateCodeEdit = (EditText) findViewById(R.id.verify_phone_validate_code);
        hintView = findViewById(R.id.verify_phone_hint);
        phoneText = (TextView) findViewById(R.id.verify_phone_phone);
        guahaoHintView = findViewById(R.id.verify_phone_hint_for_guahao);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Checked on every start, so a requestType changed before onStart is shown by the hint.
        // Example: requestType 2 hides the hint and 1 shows it.
        if(requestType != 1) {
            guahaoHintView.setVisibility(View.GONE);
        } else {
            guahaoHintView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.verify_phone_get_validate_code_btn ) {
            String phone = phoneNumberEdit.getText().toString().trim();
            // The number is trimmed first, so input made only of spaces counts as empty.
            if(phone.length() <=0) {
                ToastUtils.show(this, "手机号码不能为空");
            } else {
                if (ValidateUtils.isMobile(phone)) {
                    // requestValidateCode reads and trims the edit text again rather than taking
                    // this phone value.
                    requestValidateCode();
                }
                else
                    ToastUtils.show(this, "手机号码格式不正确");
            }
        }
    }

    /**
     * 初始化菜单
     */
    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * 实现ActionBar操作
     */
    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // Only the home item is acted on, by closing the screen, but every item reports handled by
        // returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * 向服务器请求发送短信验证码
     */
    protected void requestValidateCode(){
        // A new task is made on each click, and the field keeps only the latest one.
        codeTask = new GetValidateCodeTask(this, this, phoneNumberEdit.getText().toString().trim());
        codeTask.execute();
    }


    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    static final String KEY_HAS_SEND_VALIDATE_CODE = "hasSendValidateCode";
    static final String KEY_REQUEST_TYPE = "requestType";
    static final String KEY_HOSPITAL_ID = "hospitalId";
    static final String KEY_SHIFT_CASE_ID = "shiftCaseId";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the four keys that onCreate reads back.
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_HAS_SEND_VALIDATE_CODE, hasSendValidateCode);
        outState.putInt(KEY_REQUEST_TYPE, requestType);
        outState.putString(KEY_HOSPITAL_ID, hospitalId);
        outState.putString(KEY_SHIFT_CASE_ID, shiftCaseId);
    }

}
