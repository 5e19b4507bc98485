package com.talvetor.palmHospital.waittingDiagnose;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.google.inject.Inject;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.QueueInfo;
import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.ui.base.BaseListFragment;

import java.util.List;

/**
 * Loads the account's queue entries from the server and lists them; with none the empty text is
 * the tip.
 */
public class QueueListFragment extends BaseListFragment<QueueInfo> {

    @Inject
    ServerStub mStub;

    @Override
    public Loader<List<QueueInfo>> onCreateLoader(int id, Bundle args) {
        return new QueueLoader(this, getActivity(), items);
    }

    @Override
    protected BaseListAdapter<QueueInfo> createAdapter(List<QueueInfo> items) {
        return new QueueAdapter(getActivity(), items);
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.waiting_clinic_empty);
    }
}
