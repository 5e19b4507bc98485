/*
 * Lists symptoms and opens DiagnoseChooseActivity for the tapped one. newInstance keeps the list
 * in a field, and onViewCreated builds the adapter from it, or from saved state after re-creation.
 * onSaveInstanceState writes the list under "SymptomListFragment".
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.SymptomEntity;

import java.util.ArrayList;
import java.util.List;

public class SymptomListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment implements
		AdapterView.OnItemClickListener {

	private SymptomAdapter adapter;
	private ArrayList<SymptomEntity> symptoms;

	public static SymptomListFragment newInstance(List<SymptomEntity> symptoms) {
		SymptomListFragment fragment = new SymptomListFragment();
		// The list must really be an ArrayList, or this cast throws ClassCastException.
		fragment.symptoms = (ArrayList<SymptomEntity>) symptoms;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuses the organ list layout.
		View view = inflater.inflate(R.layout.intelligent_organ_list, null);
		return view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A re-created instance has a null field, so the list is restored under the same key that
		// onSaveInstanceState writes.
		if (savedInstanceState != null) {
			symptoms = (ArrayList<SymptomEntity>) savedInstanceState
					.get("SymptomListFragment");
		}
		adapter = new SymptomAdapter(getActivity(), symptoms);
		setListAdapter(adapter);
		getListView().setOnItemClickListener(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("SymptomListFragment", symptoms);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(),
        		DiagnoseChooseActivity.class);
		intent.putExtra("SYMPTOM", (SymptomEntity) parent.getItemAtPosition(position));
		// The tapped SymptomEntity goes under the key "SYMPTOM", and the activity is started for a
		// result with request code 1.
		startActivityForResult(intent, 1);
	}

}
