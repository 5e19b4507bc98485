/*
 * Carries the title view and column layout of one detail item for ReportDetailAdapter, which fills
 * these fields on every getView call.
 */
package com.talvetor.palmHospital.reports;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ReportDetailViewHolder {

    public TextView title;
    public LinearLayout columns;
    final ReportDetailAdapter adapter;

    ReportDetailViewHolder(ReportDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
