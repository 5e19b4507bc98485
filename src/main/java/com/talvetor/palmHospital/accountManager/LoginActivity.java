/*
 * Login screen that reads an account and a password, rejects either one if it is empty, and starts
 * LoginTask with the trimmed values. It also routes to the password-recovery flow
 * (SendCodePwdActivity) and to registration (SignUpActivity). A single onClick handles every click
 * and tells the sources apart by view id, including the action-bar next-step and home ids that
 * initActionBar sets up.
 */
package com.talvetor.palmHospital.accountManager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.common.base.ActionBarActivity;

public class LoginActivity extends ActionBarActivity implements View.OnClickListener {
	@Inject
	private Application mApplication;

	@Inject
	ServerStub mStub;

	private EditText accountInput;
	private EditText pwdInput;
	private TextView findPwdView;
	private Button loginButton;

	public static Intent createIntent(Activity source) {
		return new IntentBuilder(source, LoginActivity.class).build();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initActionBar();
		findPwdView.setOnClickListener(this);
	}

	private void initViews() {
		setContentView(R.layout.activity_login);
		accountInput = (EditText) findViewById(R.id.login_account_input);
		pwdInput = (EditText) findViewById(R.id.login_pwd_input);
		findPwdView = (TextView) findViewById(R.id.login_mobile_find_pwd);
		loginButton = (Button) findViewById(R.id.login_login_btn);
	}

	private void initActionBar() {
		// Sets up a back icon, the login title and a register action as the next step; onClick
		// handles the matching actionbar_next_step and actionbar_home_btn ids.
		ActionBarHelper.setup(this, getSupportActionBar(), getResources().getDrawable(
				R.drawable.ic_back), getString(R.string.login),
				getString(R.string.register), null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up/home item closes the screen, and every item is reported as handled because true
		// is returned even for ids not listed.
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.login_login_btn) {
			// Both values are trimmed before the checks, so a field holding only spaces counts as
			// empty and is rejected with a toast before any task starts.
			String account = accountInput.getText().toString().trim();
			String pwd = pwdInput.getText().toString().trim();
			if (account.length() <= 0) {
				ToastUtils.show(this, "用户名不能为空");
				return;
			} else if (pwd.length() <= 0) {
				ToastUtils.show(this, "密码不能为空");
				return;
			}
			// Reached only when both trimmed values are non-empty; the trimmed strings are sent,
			// not the raw field text.
			new LoginTask(this, this, account, pwd).execute();
		} else if (id == R.id.login_mobile_find_pwd) {
			Log.e(this.getClass().getSimpleName(), "find pwd!");
			startActivity(SendCodePwdActivity.newIntent(this));
		} else if (id == R.id.actionbar_next_step) {// 下一步
			startActivity(SignUpActivity.newIntent(this));
		} else if (id == R.id.actionbar_home_btn) {// 返回
			finish();
		}
		
	}
	
}
