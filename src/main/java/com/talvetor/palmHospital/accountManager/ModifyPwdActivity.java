/*
 * Change-password screen that takes the current password and a new one. It rejects an empty value
 * in either field and a new password that fails PasswordValidator, then runs ModifyPwdTask with
 * both trimmed values. Only the confirm button is wired to onClick, and the action-bar home item
 * closes the screen.
 */
package com.talvetor.palmHospital.accountManager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.ui.util.PasswordValidator;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.common.base.ActionBarActivity;

public class ModifyPwdActivity extends ActionBarActivity implements View.OnClickListener {

	/** 原密码 */
	private EditText originalPwdInput;
	/** 新密码 */
	private EditText newPwdInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initActionBar();
		findViewById(R.id.modify_pwd_sure).setOnClickListener(this);
	}

	private void initViews() {
		setContentView(R.layout.activity_modify_pwd);
		originalPwdInput = (EditText) findViewById(R.id.modify_pwd_original_pwd);
		newPwdInput = (EditText) findViewById(R.id.modify_pwd_new_pwd);
	}

	private void initActionBar() {
		ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), "修改密码");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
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
		// The checks run in a fixed order and only the first failure is shown: empty current
		// password, then empty new password, then the format rule. The toast gives that rule as 6
		// to 16 valid characters, such as letters and digits.
		if (v.getId() == R.id.modify_pwd_sure) {
			String originalPwd = originalPwdInput.getText().toString().trim();
			String newPwd = newPwdInput.getText().toString().trim();
			if (originalPwd.length() <= 0) {
				ToastUtils.show(this, "原密码不能为空");
				return;
			} else if (newPwd.length() <= 0) {
				ToastUtils.show(this, "新密码不能为空");
				return;
			} else if (!PasswordValidator.isValid(newPwd)) {
				ToastUtils.show(this,
						"密码长度必须为6-16位的有效字符（字母、数字等）");
				return;
			}
			// The fields are read and trimmed again, which gives the same values that passed the
			// checks above.
			new ModifyPwdTask(this, this, originalPwdInput.getText().toString()
					.trim(), newPwdInput.getText().toString().trim()).execute();
		}
	}
}
