/*
 * Last step of phone-based password recovery. ConfirmPwdBaseActivity collects and validates the
 * new password, and this subclass supplies ChangePasswordTask as the submit action and closes
 * itself when that task reports completion.
 */
package com.talvetor.palmHospital.accountManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.task.ChangePasswordListener;
import com.talvetor.palmHospital.task.ChangePasswordTask;
import com.talvetor.ui.base.ProgressTask;

public class PwdReSetPwdActivity extends ConfirmPwdBaseActivity implements
		ChangePasswordListener {

	public static Intent newIntent(Activity source, String mobile,
			String checkCode) {
		// Stores the mobile and check code as extras, which the base class injects into its mobile
		// and checkCode fields.
		return new IntentBuilder(source, PwdReSetPwdActivity.class)
				.withCheckCode(checkCode).withMobile(mobile).build();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// Renames the shared confirm button to "Done". This must come after super.onCreate, which
		// inflates the layout and assigns confirmButton.
		confirmButton.setText("完成");
	}

	private void initViews() {
		ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(),
				R.string.find_pwd_by_phone);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

	@Override
	protected ProgressTask<?> createSubmitTask() {
		ChangePasswordTask task = new ChangePasswordTask(this, pwd, mobile,
				checkCode);
		task.setListener(this);
		return task;
	}

	@Override
	public void onComplete() {
		finish();
	}

}
