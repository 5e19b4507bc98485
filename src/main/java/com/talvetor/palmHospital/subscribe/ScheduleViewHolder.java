/*
 * Caches the four text views of one schedule row, stored as the row's tag so recycled rows skip
 * the lookups.
 */
package com.talvetor.palmHospital.subscribe;

import android.widget.TextView;

final class ScheduleViewHolder {
    final ScheduleListAdapter adapter;
    public TextView priceText;
    public TextView timeText;
    public TextView typeText;
    public TextView statusText;

    ScheduleViewHolder(ScheduleListAdapter scheduleListAdapter) {
        adapter = scheduleListAdapter;
    }
}
