/*
 * First step of phone-based password recovery. VerifyPhoneActivity handles phone entry and the
 * code request, and this subclass sets request type 2, the title and the step that follows a sent
 * code.
 */
package com.talvetor.palmHospital.accountManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;

public class SendCodePwdActivity extends VerifyPhoneActivity {


	private final int codeType = 2;
	public static Intent newIntent(Activity source) {
		return new IntentBuilder(source, SendCodePwdActivity.class).build();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same value, 2, that CheckCodePwdActivity returns as its verify type for
		// resends.
		setRequestType(codeType);
		initViews();
	}

	private void initViews() {
		ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(),
				R.string.find_pwd_by_phone);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);

	}

	@Override
	protected void onCodeSent() {
		// Forwards the trimmed number and then finishes, so pressing Back on the code screen skips
		// this one.
		startActivity(CheckCodePwdActivity.newIntent(this, phoneNumberEdit
				.getText().toString().trim()));
		finish();
	}

}
