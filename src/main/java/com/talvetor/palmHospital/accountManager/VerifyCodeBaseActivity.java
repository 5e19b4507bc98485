/*
 * Shared code-entry screen for registration and password recovery. On creation it shows the number
 * the code was sent to and starts a Timer that drives a 60-second CountdownTask, which disables
 * and relabels the resend button. A resend runs SendVerifyCodeTask with the subclass's verify type
 * and restarts the countdown when it succeeds. A submit runs CheckCodeTask with the step type and
 * reports back through onResult, where 0 moves to the subclass's next intent.
 */
package com.talvetor.palmHospital.accountManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.task.ResultCallback;
import com.talvetor.palmHospital.task.SendVerifyCodeTask;
import com.talvetor.palmHospital.task.CheckCodeTask;
import com.talvetor.palmHospital.task.VerifyCodeListener;
import com.talvetor.server.api.ServerStub;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.ui.base.CountdownListener;
import com.talvetor.ui.base.CountdownTask;

import java.util.Timer;

import roboguice.inject.InjectExtra;

public abstract class VerifyCodeBaseActivity extends ActionBarActivity implements
		View.OnClickListener, CountdownListener, ResultCallback,
		VerifyCodeListener<String> {

	protected TextView tipView;
	protected EditText codeInput;
	protected Button nextButton;
	protected Button resendButton;

	private final String tag = getClass().getSimpleName();

	@InjectExtra("com.talvetor.palm.hbszlhospital.extra.MOBILE")
	protected String mobile;

	private final boolean flag = false;
	/**
	 * Together with intervalMillis this gives 60 ticks, one per second; the disabled label in
	 * onCountdownStart hard-codes the same 60.
	 */
	private final int countdownSeconds = 60;
	private final int intervalMillis = 1000;
	protected Timer countDownTimer = null;
	protected CountdownTask countDownTask = null;
	/**
	 * Holds the last trimmed code the user submitted; getNextIntent passes it on, and that only
	 * happens after the server has accepted the code.
	 */
	protected String verifyCode = "";

	@Inject
	protected ServerStub mStub;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		showSentTip();
		startCountDown();
	}

	private void initViews() {
		// The layout comes from the overridable getLayoutId, but any layout used must contain
		// these four ids, or the lookups return null.
		setContentView(getLayoutId());
		tipView = (TextView) findViewById(R.id.verify_code_send_tip);
		codeInput = (EditText) findViewById(R.id.verify_code_txt);
		nextButton = (Button) findViewById(R.id.reg_next_btn);
		resendButton = (Button) findViewById(R.id.resend_verify_code_btn);
	}

	protected int getLayoutId() {
		return R.layout.personal_contact_verify_code;
	}

	private void showSentTip() {
		tipView.setText("已经向" + mobile + "发送验证码。");
	}

	private void startCountDown() {
		countDownTimer = new Timer();
		// A delay of 0 makes the first tick run at once and then every intervalMillis; the task
		// runs on the Timer's own thread, not on the UI thread.
		countDownTimer.schedule(createCountDownTask(), 0, intervalMillis);
	}

	private CountdownTask createCountDownTask() {
		countDownTask = new CountdownTask(this, countdownSeconds);
		countDownTask.setListener(this);
		return countDownTask;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.resend_verify_code_btn) {
			resendCode();
		} else if (id == R.id.reg_next_btn) {
			submitCode();
		}
	}

	// 请求重新发送验证码
	private void resendCode() {
		SendVerifyCodeTask task = new SendVerifyCodeTask(this, mobile,
				getVerifyType());
		task.setListener(this);
		task.execute();
	}

	// 提交验证码
	private void submitCode() {
		verifyCode = codeInput.getText().toString().trim();
		// The code is trimmed first, so an input of only spaces is rejected locally without a
		// server call.
		if (verifyCode.equals("")) {
			ToastUtils.show(this, "验证码不能为空！");
			return;
		}
		new CheckCodeTask(this, getStepType(), mobile, verifyCode, this)
				.execute();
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
	public void onFinish() {
		resendButton.setEnabled(true);
		resendButton.setText("再次发送验证码");
	}

	@Override
	public void onCountdownStart() {
		resendButton.setEnabled(false);
		resendButton.setText("60秒钟之后才可重新发送验证码");
	}

	@Override
	public void onTick(int secondsUntilFinished) {
		resendButton.setText("" + secondsUntilFinished + "秒钟之后才可重新发送验证码");
	}

	/**
	 * Schedules a fresh CountdownTask on the same Timer, so the 60-second wait starts over after
	 * each successful resend.
	 */
	@Override
	public void onResult(String nothing) {
		// 重新开始倒计时
		countDownTimer.schedule(createCountDownTask(), 0, intervalMillis);
	}

	@Override
	protected void onDestroy() {
		countDownTimer.cancel();
		super.onDestroy();
	}

	public abstract int getVerifyType();

	public abstract Intent getNextIntent();

	public abstract int getStepType();

	@Override
	public void onResult(int nextStep) {
		// Only 0 counts as success. Any other value clears the input and shows a retry toast while
		// the countdown keeps running.
		if (nextStep == 0) {
			startActivity(getNextIntent());
			finish();
			if (countDownTimer != null) {
				countDownTimer.cancel();// 取消计时
				resendButton.setEnabled(true);
				resendButton.setText("再次发送验证码");
			}
		} else {
			codeInput.setText("");
			Toast.makeText(this, "验证码有误，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
