/*
 * Second step of phone-based password recovery. It reuses VerifyCodeBaseActivity for code entry,
 * the countdown and submission, and supplies only the title, the two integer codes sent to the
 * server and the screen that follows a correct code.
 */
package com.talvetor.palmHospital.accountManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.task.ResultCallback;

public class CheckCodePwdActivity extends VerifyCodeBaseActivity implements
		ResultCallback {


	private final int verifyType = 2;

	/**
	 * Puts the mobile number into the intent, where the base class reads it back through its
	 * injected MOBILE extra.
	 */
	public static Intent newIntent(Activity source, String mobile) {
		return new IntentBuilder(source, CheckCodePwdActivity.class)
				.withMobile(mobile).build();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(),
				R.string.find_pwd_by_phone);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

	@Override
	public int getVerifyType() {
		return verifyType;
	}

	@Override
	public Intent getNextIntent() {
		// Passes the mobile number and the accepted code on, so the reset screen can send both
		// together with the new password.
		return PwdReSetPwdActivity.newIntent(this, mobile, verifyCode);
	}

	@Override
	public int getStepType() {
		return 1;
	}


}
