/*
 * Shows hospital departments and opens the doctor list for the tapped one. newInstance keeps the
 * list in a field, and onViewCreated builds the adapter from it. After re-creation, onViewCreated
 * reads the list back from the state that onSaveInstanceState wrote. onItemClick copies the tapped
 * entry's id and name into a new Department and starts DoctListActivity with it.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.doctors.DoctListActivity;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.HospDep;

import java.util.ArrayList;
import java.util.List;

public class HospDepListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment implements
		AdapterView.OnItemClickListener {

	private HospDepAdapter adapter;
	private ArrayList<HospDep> hospDeps;

	public static HospDepListFragment newInstance(List<HospDep> hospDeps) {
		HospDepListFragment fragment = new HospDepListFragment();
		// The list must really be an ArrayList, or this cast throws ClassCastException. It is kept
		// by reference in a field rather than in fragment arguments.
		fragment.hospDeps = (ArrayList<HospDep>) hospDeps;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.intelligent_hospdep_list, null);
		return view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A re-created fragment is built without newInstance, so the field is null here. The list
		// comes back under the same key that onSaveInstanceState uses, "DiseaseListFragment".
		if (savedInstanceState != null) {
			hospDeps = (ArrayList<HospDep>) savedInstanceState
					.getSerializable("DiseaseListFragment");
		}
		adapter = new HospDepAdapter(getActivity(), hospDeps);
		setListAdapter(adapter);
		getListView().setOnItemClickListener(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("DiseaseListFragment", hospDeps);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAtPosition returns the HospDep shown in the tapped row. Only its deptId and
		// deptName are passed on.
		HospDep hospDep = (HospDep) parent.getItemAtPosition(position);
		Department department = new Department();
		department.setDeptId(hospDep.deptId);
		department.setDeptName(hospDep.deptName);
		startActivity(DoctListActivity.newIntent(getActivity(), department));
	}
}
