/*
 * Shared password-setting form for registration and password reset. It inflates the sign-up
 * confirm layout and reads the mobile and check code from intent extras. On confirm it trims the
 * password into pwd, requires the agreement box to be ticked, checks the password with
 * PasswordValidator and runs the task that the subclass returns from createSubmitTask. The
 * agreement link opens a web page instead.
 */
package com.talvetor.palmHospital.accountManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.ui.util.PasswordValidator;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.ui.base.ProgressTask;

import roboguice.inject.InjectExtra;

public abstract class ConfirmPwdBaseActivity extends ActionBarActivity implements
		View.OnClickListener {
	@InjectExtra("com.talvetor.palm.hbszlhospital.extra.MOBILE")
	protected String mobile;

	@InjectExtra("com.talvetor.palm.hbszlhospital.extra.CHECK_CODE")
	protected String checkCode;

	@Inject
	protected ServerStub mStub;

	protected EditText pwdInput;
	protected CheckBox agreeCheckBox;
	protected TextView agreementLink;
	protected Button confirmButton;
	/**
	 * Updated on every click before the id is checked, so a subclass building its task sees the
	 * trimmed value that has just passed validation.
	 */
	protected String pwd = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// The listeners are attached after initViews because the views are only assigned there;
		// subclasses that call super.onCreate first can then use confirmButton.
		confirmButton.setOnClickListener(this);
		agreementLink.setOnClickListener(this);
	}

	private void initViews() {
		setContentView(R.layout.activity_sign_up_confirm_pwd);
		pwdInput = (EditText) findViewById(R.id.sign_up_confirm_pwd);
		agreeCheckBox = (CheckBox) findViewById(R.id.sign_up_confirm_pwd_activity_agree_checkbox);
		agreementLink = (TextView) findViewById(R.id.sign_up_confirm_pwd_activity_agreement);
		confirmButton = (Button) findViewById(R.id.sign_up_confirm_pwd_activity_confirm_btn);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		pwd = pwdInput.getText().toString().trim();
		int id = v.getId();
		if (id == R.id.sign_up_confirm_pwd_activity_agreement) {
			openAgreement();
		} else {
			if (id == R.id.sign_up_confirm_pwd_activity_confirm_btn) {
				if (!agreeCheckBox.isChecked()) {
					ToastUtils.show(this, "请先同意协议");
					return;
				}
				if (!PasswordValidator.isValid(pwd)) {
					ToastUtils.show(this,
							"密码长度必须为6-16位数字、字母及符号");
					return;
				}
				createSubmitTask().execute();
			}
		}
	}

	private void openAgreement() {
		Uri uri = Uri.parse("http://portal.example/agreement");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);

	}

	/**
	 * Called on every valid confirm click. The shown subclasses build a new task each time from
	 * pwd, mobile and checkCode and register the activity as its listener.
	 */
	protected abstract ProgressTask<?> createSubmitTask();
}
