/*
 * Lists organs and opens SymptomChooseActivity for the tapped one. newInstance keeps the list in a
 * field, and onViewCreated builds the adapter from it. After re-creation, onViewCreated reads the
 * list back from the saved state under "organList". The tapped entity is tagged with the sex last
 * chosen in OrganImageFragment before it is sent.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.OrganEntity;

import java.util.ArrayList;

public class OrganListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment implements
		AdapterView.OnItemClickListener {

	private OrganAdapter adapter;
	private ArrayList<OrganEntity> organs;

	public static OrganListFragment newInstance(
			ArrayList<OrganEntity> organList) {
		OrganListFragment fragment = new OrganListFragment();
		// The list is kept by reference in a field, not in fragment arguments, so only
		// onSaveInstanceState carries it across re-creation.
		fragment.organs = organList;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.intelligent_organ_list, null);
		return view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A re-created instance has a null field, so the list is restored under the key written in
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			organs = (ArrayList<OrganEntity>) savedInstanceState
					.get("organList");
		}
		adapter = new OrganAdapter(getActivity(), organs);
		setListAdapter(adapter);
		getListView().setOnItemClickListener(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("organList", organs);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(),
        		SymptomChooseActivity.class); 
		OrganEntity organEntity = (OrganEntity) parent.getItemAtPosition(position);
		// The sex is read from the static field in OrganImageFragment. It is set on the adapter's
		// own item, so that list entry keeps the change.
		organEntity.setSex(OrganImageFragment.sex);
		intent.putExtra("ORGAN",  organEntity);
		startActivity(intent);
	}
}
