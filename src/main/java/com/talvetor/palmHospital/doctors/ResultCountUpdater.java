package com.talvetor.palmHospital.doctors;

import com.talvetor.palm.hbszlhospital.R;

/**
 * Sets the result total text on the UI thread.
 */
class ResultCountUpdater implements Runnable {

    final DoctListFragment fragment;
    private final int count;

    ResultCountUpdater(DoctListFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    public void run() {
        // count fills the format argument of the guahao_quick_result_total string. The fragment may
        // have left its activity since the count was posted.
        if (fragment.isAdded()) {
            fragment.countView.setText(fragment.getString(R.string.guahao_quick_result_total, count));
        }
    }
}
