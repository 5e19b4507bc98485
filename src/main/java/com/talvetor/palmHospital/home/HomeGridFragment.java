/*
 * One page of home shortcut buttons, built from a type passed in its arguments: type 1 gives ten
 * buttons, type 2 four, and any other value an empty grid. Labels and icons are filled as parallel
 * lists and handed to HomeButtonAdapter, and clicks are routed by the label id that the adapter
 * stores as each view's tag. Three shortcuts require a login and open LoginActivity instead when
 * mStub reports no session.
 */
package com.talvetor.palmHospital.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.inject.Inject;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.accountManager.LoginActivity;
import com.talvetor.palmHospital.doctorDepartment.DeptListActivity;
import com.talvetor.palmHospital.doctorDepartment.DoctorDepartmentActivity;
import com.talvetor.palmHospital.healthInformation.HealthConsultActivity;
import com.talvetor.palmHospital.intelligentDiagnose.OrganChooseActivity;
import com.talvetor.palmHospital.navigation.HospitalNavigationActivity;
import com.talvetor.palmHospital.prescription.PrescriptionContactActivity;
import com.talvetor.palmHospital.reports.CheckReportActivity;
import com.talvetor.palmHospital.waittingDiagnose.WaitingClinicActivity;
import com.talvetor.server.api.ServerStub;

import java.util.ArrayList;
import java.util.List;

public class HomeGridFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements
		AdapterView.OnItemClickListener {

	private GridView gridView;
	private int type;
	@Inject
	ServerStub mStub;

	/**
	 * The type travels in the arguments bundle so it survives the fragment being recreated by the
	 * framework.
	 */
	public static HomeGridFragment newInstance(int type) {
		HomeGridFragment fragment = new HomeGridFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.home_common_btns, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.type = getArguments().getInt("type");
		initGrid();
		// A transparent selector hides the grid's default highlight on pressed items.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		List<Integer> btnLabels = new ArrayList<Integer>();
		List<Integer> btnIcons = new ArrayList<Integer>();
		// Each label added at index i must be matched by its icon at the same index, since the
		// adapter pairs them by position.
		if (this.type == 1) {
			btnLabels.add(R.string.fengzheng);
			btnLabels.add(R.string.yuyue);
			btnLabels.add(R.string.yisheng);
			btnLabels.add(R.string.daohang);
			btnLabels.add(R.string.zixun);
			btnLabels.add(R.string.guahao);
			btnLabels.add(R.string.paihao);
			btnLabels.add(R.string.baogaodan);
			btnLabels.add(R.string.chufang);
			btnLabels.add(R.string.zhifu);
			btnIcons.add(R.drawable.icon_fengzheng_selector);
			btnIcons.add(R.drawable.icon_yuyue_selector);
			btnIcons.add(R.drawable.icon_yisheng_selector);
			btnIcons.add(R.drawable.icon_daohang_selector);
			btnIcons.add(R.drawable.icon_zixun_selector);
			btnIcons.add(R.drawable.icon_guahao_selector);
			btnIcons.add(R.drawable.icon_paihao_selector);
			btnIcons.add(R.drawable.icon_baogaodan_selector);
			btnIcons.add(R.drawable.icon_chufang_selector);
			btnIcons.add(R.drawable.icon_zhifu_selector);
		} else if (this.type == 2) {
			btnLabels.add(R.string.fengzheng);
			btnLabels.add(R.string.yisheng);
			btnLabels.add(R.string.daohang);
			btnLabels.add(R.string.zixun);

			btnIcons.add(R.drawable.icon_fengzheng_selector);
			btnIcons.add(R.drawable.icon_yisheng_selector);
			btnIcons.add(R.drawable.icon_daohang_selector);
			btnIcons.add(R.drawable.icon_zixun_selector);
		}
		// Blocks scrolling so the grid stays fixed inside the pager.
		gridView.setOnTouchListener(new GridTouchListener(this));
		gridView.setAdapter(new HomeButtonAdapter(getActivity(),
				btnLabels, btnIcons));
		gridView.setOnItemClickListener(this);
	}

	private void initGrid() {
		this.gridView = ((GridView) getView().findViewById(
				R.id.btn_grid));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Dispatch uses the tag rather than position, so the same code serves both type 1 and type 2
	 * layouts, where a label sits at different positions. Unmatched labels do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		int label = ((Integer) view.getTag()).intValue();
		if (label == R.string.yuyue) {
			// Appointment and registration open the same department list; the boolean passed to
			// createIntent tells them apart, false here and true for registration.
			openAppointment();
		} else if (label == R.string.guahao) {
			openRegistration();
		} else if (label == R.string.paihao) {
			// paihao, baogaodan and chufang check the session first and fall back to login; the
			// other shortcuts open without one.
			if (this.mStub.isLoggedIn())
				openWaitingClinic();
			else
				openLogin();
		} else if (label == R.string.baogaodan) {
			if (this.mStub.isLoggedIn())
				openCheckReport();
			else
				openLogin();
		} else if (label == R.string.chufang) {
			if (this.mStub.isLoggedIn())
				openPrescription();
			else
				openLogin();
		} else if (label == R.string.zhifu) {
			showPaymentTip();
		} else if (label == R.string.fengzheng) {
			openOrganChoose();
		} else if (label == R.string.yisheng) {
			openDoctorDepartment();
		} else if (label == R.string.daohang) {
			openNavigation();
		} else if (label == R.string.zixun) {
			openHealthConsult();
		}
	}

	private void showPaymentTip() {
		ToastUtils.show(getActivity(), R.string.home_tip);
	}

	private void openOrganChoose() {
		startActivity(new Intent(getActivity(),
				OrganChooseActivity.class));
	}

	private void openRegistration() {
		startActivity(DeptListActivity.createIntent(getActivity(), true));
	}

	private void openAppointment() {
		startActivity(DeptListActivity.createIntent(getActivity(), false));
	}

	private void openWaitingClinic() {
		startActivity(WaitingClinicActivity.createIntent(getActivity()));
	}

	private void openDoctorDepartment() {
		startActivity(new Intent(getActivity(),
				DoctorDepartmentActivity.class));
	}

	private void openNavigation() {
		startActivity(new Intent(getActivity(),
				HospitalNavigationActivity.class));
	}

	private void openCheckReport() {
		startActivity(CheckReportActivity.createIntent(getActivity()));
	}

	private void openHealthConsult() {
		startActivity(new Intent(getActivity(),
				HealthConsultActivity.class));
	}

	/**
	 * Launched for a result with request code 0, unlike the other shortcuts, which use plain
	 * startActivity.
	 */
	private void openPrescription() {
		startActivityForResult(PrescriptionContactActivity.createIntent(getActivity()),
				0);
	}

	private void openLogin() {
		startActivity(LoginActivity.createIntent(getActivity()));
	}
}
