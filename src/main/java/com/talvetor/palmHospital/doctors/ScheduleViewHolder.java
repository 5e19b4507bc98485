/*
 * Holds one schedule row's four text views, so ScheduleAdapter looks them up only when it inflates
 * a row.
 */
package com.talvetor.palmHospital.doctors;

import android.widget.TextView;

final class ScheduleViewHolder {
    public TextView timeView;
    public TextView clinicTypeView;
    public TextView priceView;
    public TextView statusView;
    final ScheduleAdapter adapter;

    ScheduleViewHolder(ScheduleAdapter adapter) {
        this.adapter = adapter;
    }
}
