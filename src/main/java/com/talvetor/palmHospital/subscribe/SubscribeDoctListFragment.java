/*
 * Booking doctor list: it passes the department as a serialized argument, loads pages with
 * DoctorListLoader, renders them with DoctorListAdapter, and opens the booking doctor home when a
 * doctor is chosen.
 */
package com.talvetor.palmHospital.subscribe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import java.util.List;

public class SubscribeDoctListFragment extends com.talvetor.palmHospital.doctors.DoctListFragment {

	public static Fragment newInstance(Department department) {
		com.talvetor.palmHospital.doctors.DoctListFragment f = new SubscribeDoctListFragment();
		Bundle b = new Bundle();
		// The department goes into the Bundle as a Serializable.
		b.putSerializable("department", department);
		f.setArguments(b);
		return f;
	}

	@Override
	public Loader<List<DoctorBriefEntity>> onCreateLoader(
			int id, Bundle args) {
		// Each loader gets this fragment and the shared items list, and reads the department and
		// paging state from the fragment.
		return new DoctorListLoader(this, getActivity(), items);
	}

	@Override
	public BaseListAdapter<DoctorBriefEntity> createAdapter(
			List<DoctorBriefEntity> data) {
		// Without a department the adapter is built from the list data alone.
		if(department != null)
			return new DoctorListAdapter(getActivity(), data, department);
		else
			return new DoctorListAdapter(getActivity(), data);
	}

	@Override
	protected void openDoctorHome(DoctorBriefEntity doctor, Department dept) {
		startActivity(SubscribeDoctHomeActivity.createIntent(getActivity(), doctor, dept));
	}

}
