/*
 * Standalone registration-completion screen that shares its layout and view ids with
 * ConfirmPwdBaseActivity. It reads the mobile and check code from intent extras and lets the user
 * open the agreement page in a browser. On confirm it requires the agreement box to be ticked and
 * the password to be valid before starting SignUpTask. One onClick handles all clicks and tells
 * the agreement link from the confirm button by id.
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

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.ui.util.PasswordValidator;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.common.base.ActionBarActivity;

import roboguice.inject.InjectExtra;

public class SignUpConfirmActivity extends ActionBarActivity implements
		View.OnClickListener {
	@Inject
	ServerStub mStub;

	private EditText pwdInput;
	private CheckBox agreeBox;
	private TextView agreementView;
	private Button confirmButton;

	/**
	 * Injected from the launching intent's extras, using the same keys that ConfirmPwdBaseActivity
	 * reads.
	 */
	@InjectExtra("com.talvetor.palm.hbszlhospital.extra.MOBILE")
	String mobile;

	@InjectExtra("com.talvetor.palm.hbszlhospital.extra.CHECK_CODE")
	String checkCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		confirmButton.setOnClickListener(this);
		agreementView.setOnClickListener(this);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("完成注册");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);

	}

	private void initViews() {
		setContentView(R.layout.activity_sign_up_confirm_pwd);
		pwdInput = (EditText) findViewById(R.id.sign_up_confirm_pwd);
		agreeBox = (CheckBox) findViewById(R.id.sign_up_confirm_pwd_activity_agree_checkbox);
		agreementView = (TextView) findViewById(R.id.sign_up_confirm_pwd_activity_agreement);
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
		String pwd = pwdInput.getText().toString().trim();
		int id = v.getId();
		// The agreement link opens the page with ACTION_VIEW, so the system's handler for web
		// links displays it.
		if (id == R.id.sign_up_confirm_pwd_activity_agreement) {
			Uri uri = Uri.parse("http://portal.example/agreement");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} else if (id == R.id.sign_up_confirm_pwd_activity_confirm_btn) {
			// The agreement check comes first, so an unticked box is reported even when the
			// password is also invalid. The toast gives the password rule as 6 to 16 digits,
			// letters and symbols.
			if (!agreeBox.isChecked()) {
				ToastUtils.show(this, "请先同意协议才能注册");
				return;
			} else if (!PasswordValidator.isValid(pwdInput.getText().toString().trim())) {
				ToastUtils.show(this, "密码长度必须为6-16位数字、字母及符号");
				return;
			}
			new SignUpTask(this, this, pwd).execute();
		}
	}
}
