/*
 * Lists the drugs of one prescription record. The record id arrives through the constructor, is
 * saved under KEY_RECORD_ID and is restored in onCreate. DrugLoader reads it, along with the
 * injected server stub, to fetch the drugs. The list is styled in bindAdapter, DrugAdapter draws
 * the rows, and an empty result shows a fixed message.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.inject.Inject;
import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.ui.base.BaseListFragment;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.DrugEntity;

import java.util.List;

public class DrugListFragment extends BaseListFragment<DrugEntity> {
    /**
     * The prescription record id that PrescriptionInfoActivity passes in.
     */
    String recordId = "";
    /**
     * Package-visible so DrugLoader can reach the server through it.
     */
    @Inject
    ServerStub mStub;

    /**
     * The id is kept in a field and saved with the fragment's state, so a fragment the system
     * recreates (through the no-argument constructor) gets it back in onCreate.
     */
    public DrugListFragment(String recordId) {
        this.recordId = recordId;
    }

    public DrugListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; a new one keeps the id from the constructor,
        // or the empty default after the no-argument constructor.
        if (savedInstanceState != null) {
            recordId = savedInstanceState.getString("KEY_RECORD_ID");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putString("KEY_RECORD_ID", recordId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void bindAdapter(Activity activity, ListView list) {
        super.bindAdapter(activity, list);
        list.setBackgroundResource(R.drawable.palm_contact_bg_up);
        // A cache colour hint of 0 is transparent, so the background drawable stays visible while
        // the list scrolls.
        list.setCacheColorHint(0);
        list.setSelector(getResources().getDrawable(R.drawable.common_transparent_bg_selector));
        // These params only fit a RelativeLayout parent; they make the list as tall as its
        // content.
        list.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public Loader<List<DrugEntity>> onCreateLoader(int id, Bundle args) {
        // Hands the loader this fragment, from which it reads the record id and stub, together
        // with the fragment's items list.
        return new DrugLoader(this, getActivity(), items);
    }

    @Override
    protected String getEmptyMessage() {
        return "没有处方详情记录！";
    }

    @Override
    protected BaseListAdapter<DrugEntity> createAdapter(List<DrugEntity> data) {
        return new DrugAdapter(getActivity(), data);
    }

}
