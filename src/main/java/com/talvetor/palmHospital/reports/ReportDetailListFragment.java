/*
 * Hosts the report detail sections as a list. newInstance stores them in a field, and
 * onViewCreated wraps them in a ReportDetailAdapter. onSaveInstanceState writes them to the state
 * bundle, so a fragment the system recreates without newInstance can restore them before the
 * adapter is built.
 */
package com.talvetor.palmHospital.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.ReportDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment implements AdapterView.OnItemClickListener {

    private ReportDetailAdapter adapter;
    private ArrayList<ReportDetailEntity> reports;

    public static ReportDetailListFragment newInstance(
            List<ReportDetailEntity> items) {
        ReportDetailListFragment listFragment = new ReportDetailListFragment();
        // The cast requires the caller's list to be an ArrayList.
        listFragment.reports = (ArrayList<ReportDetailEntity>) items;
        return listFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reports_detail_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When present, the saved list replaces the field; it must be read before the adapter is
        // built.
        if (savedInstanceState != null) {
            reports = (ArrayList<ReportDetailEntity>) savedInstanceState
                    .get("ReportDetailListFragment");
        }
        adapter = new ReportDetailAdapter(getActivity(), reports);
        setListAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onViewCreated.
        outState.putSerializable("ReportDetailListFragment",
                reports);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }
}
