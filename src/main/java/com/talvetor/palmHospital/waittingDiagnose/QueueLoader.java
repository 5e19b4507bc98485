/*
 * Loader that fetches the queue entries through the fragment's injected stub; the base loader is
 * given the fragment's item list.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.content.Context;

import com.talvetor.common.base.BaseListLoader;
import com.talvetor.server.entity.QueueInfo;

import java.util.List;

/**
 * Fetches the queue entries in the background through the facade's getCheckMessages.
 */
class QueueLoader extends BaseListLoader<List<QueueInfo>> {

    final QueueListFragment fragment;

    QueueLoader(QueueListFragment fragment, Context context, List<QueueInfo> items) {
        super(context, items);
        this.fragment = fragment;
    }

    @Override
    public List<QueueInfo> loadData() throws Exception {
        // The stub is read through the fragment, so the fragment must be injected before loading;
        // a failed call throws out of loadData.
        return fragment.mStub.getCheckMessages().getItems();
    }
}
