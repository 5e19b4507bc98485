/*
 * Registration step where the user enters the SMS code. VerifyCodeBaseActivity handles the
 * countdown, resending and submission, and this subclass fixes the layout, the title, the verify
 * and step codes it sends, and the next screen.
 */
package com.talvetor.palmHospital.accountManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;

public class RegisterCheckCodeActivity extends VerifyCodeBaseActivity {

	private final String tag = getClass().getSimpleName();
	private final boolean skipCheck = false;
	private final int step = 1;

	public static Intent newIntent(Activity source, String mobile) {
		return new IntentBuilder(source, RegisterCheckCodeActivity.class)
				.withMobile(mobile).build();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	/**
	 * Returns the same layout as the base default, so this override only pins the layout for this
	 * screen.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.personal_contact_verify_code;
	}

	private void initViews() {
		ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.register);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}


	@Override
	public int getVerifyType() {
		return 1;
	}

	@Override
	public Intent getNextIntent() {
		// Runs after the code is accepted and passes the mobile number and that code on to the
		// password-setting step.
		return RegisterPwdSetActivity.newIntent(this, mobile, verifyCode);
	}

	@Override
	public int getStepType() {
		return 0;
	}

}
