/*
 * Registration version of the doctor list. It plugs in DoctorPageLoader for paging and
 * GuahaoDoctorAdapter for rows, and it sends a tapped doctor, with the department, to
 * GuahaoDoctHomeActivity.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palmHospital.doctors.DoctListFragment;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import java.util.List;

public class GuahaoDoctorListFragment extends DoctListFragment {
	public static Fragment newInstance(Department department) {
		DoctListFragment fragment = new GuahaoDoctorListFragment();
		Bundle args = new Bundle();
		// The department goes into the fragment arguments as a Serializable under "department",
		// and arguments are kept across fragment recreation.
		args.putSerializable("department", department);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public android.support.v4.content.Loader<List<DoctorBriefEntity>> onCreateLoader(int id, Bundle args) {
		// The loader gets this fragment so it can read the department and stub and report page
		// totals back.
		return new DoctorPageLoader(this, getActivity(), items);
	}

	@Override
	public BaseListAdapter<DoctorBriefEntity> createAdapter(List<DoctorBriefEntity> doctors) {
		return department != null ? new GuahaoDoctorAdapter(getActivity(),
				doctors, department) : new GuahaoDoctorAdapter(getActivity(),
				doctors);
	}

	@Override
	protected void openDoctorHome(DoctorBriefEntity doctor,
            Department department) {
		Intent intent = GuahaoDoctHomeActivity.createIntent(
				getActivity(), doctor, department);
		startActivity(intent);
	}

}
