/*
 * Shows a patient's reports in a list and opens details on tap. newInstance stores the items, and
 * onViewCreated builds a ReportListAdapter and registers this fragment as click listener. A click
 * starts ReportDetailTask, which uses this fragment's injected stub to fetch the detail and open
 * the detail screen. The list is saved under a fixed key, so a recreated fragment gets it back.
 */
package com.talvetor.palmHospital.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.inject.Inject;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ReportEntity;

import java.util.ArrayList;
import java.util.List;

public class ReportListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment implements AdapterView.OnItemClickListener {

    private ReportListAdapter adapter;
    private ArrayList<ReportEntity> reports;

    /**
     * Package-visible so that ReportDetailTask can use it through its owner.
     */
    @Inject
    ServerStub mStub;

    public static ReportListFragment newInstance(List<ReportEntity> items) {
        ReportListFragment listFragment = new ReportListFragment();
        // The cast requires the caller's list to be an ArrayList.
        listFragment.reports = (ArrayList<ReportEntity>) items;
        return listFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reports_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores from saved state, so a fragment recreated without newInstance still has its
        // list.
        if (savedInstanceState != null) {
            reports = (ArrayList<ReportEntity>) savedInstanceState
                    .get("ReportListFragment");
        }
        adapter = new ReportListAdapter(getActivity(), reports);
        setListAdapter(adapter);
        // Without this registration, onItemClick is never called.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ReportListFragment",
                reports);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // getItemAtPosition returns the adapter's ReportEntity for the tapped row.
        ReportEntity report = (ReportEntity) parent
                .getItemAtPosition(position);
        new ReportDetailTask(this, getActivity(), report).execute();
    }
}
