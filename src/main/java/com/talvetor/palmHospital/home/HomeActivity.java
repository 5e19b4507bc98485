/*
 * Main screen: it hosts the home fragment above a three-button footer, starts a version check on
 * creation, and turns Back into a two-press exit. Footer clicks either swap in a new HomeFragment,
 * show a tip, or open the personal center or login depending on mStub.isLoggedIn(). The exit
 * fields are shared with ExitResetTask, which runs on the Timer thread two seconds after a first
 * Back press and clears exitPending.
 */
package com.talvetor.palmHospital.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.accountManager.LoginActivity;
import com.talvetor.palmHospital.personalCenter.PersonalCenterActivity;
import com.talvetor.server.api.ServerStub;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends ActionBarActivity implements View.OnClickListener {

	private static final int DEFAULT_TAB = 0;

	private RadioGroup footBar;
	private RadioButton homeRadio;
	private RadioButton adviceRadio;
	private RadioButton meRadio;
	private FrameLayout fragmentContainer;
	@Inject
	ServerStub mStub;

	/**
	 * Index of the footer tab that should stay checked; the advice button restores it.
	 */
	private int selectedIndex = DEFAULT_TAB;

	List<ImageView> bannerIndicators = new ArrayList<ImageView>();

	/**
	 * True between a first Back press and the timer reset; a second press in that window finishes
	 * the activity.
	 */
	Boolean exitPending = false;
	Boolean exitTimerExpired = false;
	Timer exitTimer = new Timer();
	TimerTask exitTask = new ExitResetTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initViews must come first because initTabs attaches listeners to the radio buttons it
		// looks up.
		initViews();
		initTabs();
		setupTitleBar();
		new VersionCheckTask(this, this).execute();
	}

	private void initViews() {
		setContentView(R.layout.home_activity);

		fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
		footBar = (RadioGroup) findViewById(R.id.footbar);
		homeRadio = (RadioButton) findViewById(R.id.btnHome);
		adviceRadio = (RadioButton) findViewById(R.id.btnAdvice);
		meRadio = (RadioButton) findViewById(R.id.btnMe);
	}

	private void setupTitleBar() {
		ActionBarHelper.setup(this, getSupportActionBar(), R.string.hospital_name)
				.setDisplayShowHomeEnabled(false);
	}

	private void initTabs() {

		showFragment(HomeFragment.newInstance());

		homeRadio.setOnClickListener(this);
		adviceRadio.setOnClickListener(this);
		meRadio.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The personal center menu item goes to the personal center when logged in and to login
	 * otherwise; other items fall through to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		if (item.getItemId() == R.id.personal_center) {
			if (mStub.isLoggedIn()) {
				openPersonalCenter();
			} else {
				openLogin();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnHome:
			selectedIndex = 0;
			selectTab(0);
			showFragment(HomeFragment.newInstance());
			break;
		// Re-checks the previously selected tab so the advice button never stays checked, then
		// only shows a tip.
		case R.id.btnAdvice:
			selectTab(selectedIndex);
			ToastUtils.show(this, R.string.home_tip);
			break;
		// Leaves the home tab checked, since the personal center and login open as separate
		// activities.
		case R.id.btnMe:
			selectedIndex = 0;
			selectTab(0);
			if (mStub.isLoggedIn()) {
				openPersonalCenter();
			} else {
				openLogin();
			}
			break;
		}
	}
	
	
	/**
	 * Relies on the footer's child order matching tab indices, so index 0 is the first radio
	 * button.
	 */
	private void selectTab(int tabIndex) {
        RadioButton indexButton = (RadioButton) footBar.getChildAt(tabIndex);
        indexButton.setChecked(true);
    }
	/**
	 * replace removes whatever fragment sits in the container, so repeated home clicks never stack
	 * copies.
	 */
	private void showFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
	}

	private void openLogin() {
		startActivity(LoginActivity.createIntent(HomeActivity.this));
	}

	private void openPersonalCenter() {
		startActivity(new Intent(getBaseContext(),
				PersonalCenterActivity.class));
	}

	@Override
	public boolean onSearchRequested() {
		startSearch(null, false, new Bundle(), false);
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * First Back press shows a toast and schedules exitTask for 2000 ms; returning true stops the
	 * default finish. ExitResetTask then supplies a new task, so the next first press can schedule
	 * again.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exitPending) {
				exitPending = true;
				Toast.makeText(this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				if (!exitTimerExpired)
					exitTimer.schedule(exitTask, 2000);
			} else {
				finish();
			}
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Cancelling the timer drops any pending reset so its thread does not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		exitTimer.cancel();
		super.onDestroy();
	}
}
