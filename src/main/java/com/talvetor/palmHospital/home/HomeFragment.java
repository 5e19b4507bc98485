/*
 * Home tab content: a pager of button grids with banner dots, plus a header that shows either a
 * greeting or login and sign-up controls. Views are looked up in onViewCreated, and onStart reads
 * the login state from the injected ServerStub each time the fragment starts, so coming back from
 * login or sign-up refreshes the header. The greeting uses the user's name from the application's
 * personal info, falling back to a no-name string when it is missing or empty.
 */
package com.talvetor.palmHospital.home;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.palmHospital.accountManager.LoginActivity;
import com.talvetor.palmHospital.accountManager.SignUpActivity;
import com.talvetor.server.api.ServerStub;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements OnPageChangeListener, View.OnClickListener {
	private ViewPager viewPager;
	private RelativeLayout infoLayout;
	private RelativeLayout loginLayout;
	private Button loginButton;
	private TextView registerText;
	private ImageView bannerSelect;
	private ImageView bannerSelect2;
	private ImageView bannerImage;
	private RelativeLayout bannerLayout;
	private TextView nameText;
	@Inject
	private Application mApplication;
	@Inject
	ServerStub mStub;
	
	


	/**
	 * Banner dots in page order; onPageSelected indexes into this list by page position.
	 */
	List<ImageView> bannerDots = new ArrayList<ImageView>();



	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.home_fragment, null);
	}

	/**
	 * getChildFragmentManager keeps the grid fragments owned by this fragment, so they are torn
	 * down with it when HomeActivity replaces it.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		this.viewPager
				.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
		this.viewPager.setOnPageChangeListener(this);
		this.bannerDots.add(bannerSelect);
		this.bannerDots.add(bannerSelect2);
		this.loginButton.setOnClickListener(this);
		this.registerText.setOnClickListener(this);
	}

	/**
	 * Uses getView(), which is set only after onCreateView returns, so this must run from
	 * onViewCreated or later.
	 */
	private void initViews() {
		this.viewPager = ((ViewPager) getView().findViewById(
				R.id.homeContainer));
		this.infoLayout = ((RelativeLayout) getView().findViewById(
				R.id.info_layout));
		this.loginLayout = ((RelativeLayout) getView().findViewById(
				R.id.login_layout));
		this.loginButton = ((Button) getView().findViewById(R.id.login));
		this.registerText = ((TextView) getView().findViewById(R.id.register));
		this.bannerSelect = ((ImageView) getView().findViewById(
				R.id.banner_select));
		this.bannerSelect2 = ((ImageView) getView().findViewById(
				R.id.banner_select2));
		this.bannerImage = ((ImageView) getView().findViewById(R.id.imgBanner));
		this.bannerLayout = ((RelativeLayout) getView().findViewById(
				R.id.banner_layout));
		this.nameText = ((TextView) getView().findViewById(R.id.name));
	}

	/**
	 * Runs on every start, not just the first, so the header follows logins made in other
	 * activities.
	 */
	@Override
	public void onStart() {
		super.onStart();
		updateLoginState(this.mStub.isLoggedIn());
	}

	/**
	 * Logged in shows the info layout and hides login; logged out does the reverse. GONE rather
	 * than INVISIBLE lets the visible layout take the freed space.
	 */
	private void updateLoginState(boolean isLogin) {
		if (isLogin) {
			this.infoLayout.setVisibility(View.VISIBLE);
			this.loginLayout.setVisibility(View.GONE);
			String userName = getUserName();
			if (userName != null)
				this.nameText.setText(getString(R.string.home_name_fmt,
						new Object[] { userName }));
			else
				this.nameText.setText(getString(R.string.home_name_fmt_no_name));
		} else {
			this.infoLayout.setVisibility(View.GONE);
			this.loginLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.register)
			openSignUp();
		else if (id == R.id.login) {
			openLogin();
		}
	}

	private void openSignUp() {
		startActivity(SignUpActivity.newIntent(getActivity()));
	}

	private void openLogin() {
		startActivity(LoginActivity.createIntent(getActivity()));
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	/**
	 * Resets every dot to the unselected image, then marks the one at position; with two dots,
	 * position 1 selects bannerSelect2.
	 */
	@Override
	public void onPageSelected(int position) {
		for (ImageView dot : this.bannerDots) {
			dot.setImageResource(R.drawable.banner_select);
		}
		this.bannerDots.get(position).setImageResource(
				R.drawable.banner_selected);
	}

	/**
	 * Returns null for both a null and an empty name, so updateLoginState needs only one null
	 * check to choose the no-name greeting.
	 */
	private String getUserName() {
		PalmHospitalApplication app = (PalmHospitalApplication) getActivity()
				.getApplication();
		String name = app.getPersonalInfo().getName();
		if ((name == null) || (name.length() == 0)) {
			return null;
		}

		return name;
	}



}
