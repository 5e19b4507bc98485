/*
 * Splash screen: on creation it shows the welcome layout and posts message 0 to WelcomeHandler
 * after 100 ms. showError turns an exception into a message through ErrorMessages and offers exit
 * and retry buttons, whose listeners receive this activity.
 */
package com.talvetor.palmHospital.home;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ErrorMessages;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;

public class WelcomeActivity extends ActionBarActivity {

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
				.setTitle("提示")
				.setMessage(message)
				.setNegativeButton("退出", new ExitClickListener(this))
				.setPositiveButton("重试", new RetryClickListener(this))
				.create();
		dialog.show();

	}

}
