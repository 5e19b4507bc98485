/*
 * First registration step. It reuses VerifyPhoneActivity to enter the phone number and send a code
 * with request type 1, then hands the trimmed number to RegisterCheckCodeActivity and finishes, so
 * Back does not return here.
 */
package com.talvetor.palmHospital.accountManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;

public class SignUpActivity extends VerifyPhoneActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same value that RegisterCheckCodeActivity returns as its verify type for
		// resends.
		setRequestType(1);
		initViews();
	}
	public static Intent newIntent(Activity source){
		return new IntentBuilder(source, SignUpActivity.class).build();
	}

	private void initViews() {
		ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.register);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);

	}

	@Override
	protected void onCodeSent() {
		startActivity(RegisterCheckCodeActivity.newIntent(this, phoneNumberEdit.getText().toString().trim()));
		finish();		
	}

}
