package com.talvetor.palmHospital.home;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.google.inject.Inject;
import com.talvetor.common.activity.BaseActivity;
import com.talvetor.common.util.ErrorMessages;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.stub.ServerStub;

public class WelcomeActivity extends BaseActivity {

	@Inject
	Application mApplication;

	@Inject
	ServerStub mStub;

	private Handler handler = new WelcomeHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_welcome_activity);
		handler.sendEmptyMessageDelayed(0, 100);
	}

	public void showError(Exception exception) {

		String message = ErrorMessages.getMessage(exception);
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("")
				.setMessage(message)
				.setNegativeButton("", new ExitClickListener(this))
				.setPositiveButton("", new RetryClickListener(this))
				.create();
		dialog.show();

	}

}
