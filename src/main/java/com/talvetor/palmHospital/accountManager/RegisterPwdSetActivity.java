/*
 * Final registration step. The shared password form from ConfirmPwdBaseActivity is submitted
 * through RegisterTask, and once the task reports completion the user is sent to the home screen.
 */
package com.talvetor.palmHospital.accountManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.task.RegisterListener;
import com.talvetor.palmHospital.task.RegisterTask;
import com.talvetor.ui.base.ProgressTask;

public class RegisterPwdSetActivity extends ConfirmPwdBaseActivity implements
		RegisterListener {

	public static Intent newIntent(Activity source, String mobile,
			String checkCode) {
		return new IntentBuilder(source, RegisterPwdSetActivity.class)
				.withCheckCode(checkCode).withMobile(mobile).build();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.register);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

	@Override
	protected ProgressTask<?> createSubmitTask() {
		// By the time this is called, the base onClick has already trimmed pwd and checked it with
		// PasswordValidator; mobile and checkCode come from the intent extras.
		RegisterTask task = new RegisterTask(this, pwd, mobile, checkCode);
		task.setListener(this);
		return task;
	}

	@Override
	public void onComplete() {
		Intent mIntent = new Intent(this, HomeActivity.class);
		// If a HomeActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the
		// activities above it, which removes the registration screens from the back stack.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mIntent);
	}

}
