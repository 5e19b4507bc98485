/*
 * Holds the title and subtitle views of one report row, so ReportListAdapter looks them up once
 * per inflated row.
 */
package com.talvetor.palmHospital.reports;

import android.widget.TextView;

final class ReportViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    final ReportListAdapter adapter;

    ReportViewHolder(ReportListAdapter adapter) {
        this.adapter = adapter;
    }
}
