package com.talvetor.palmHospital.healthInformation;

import android.widget.TextView;

/**
 * Caches one advice row's views in the row's tag.
 */
final class AdviceViewHolder {
    public TextView titleView;
    public TextView contentView;
    final AdviceListAdapter adapter;

    AdviceViewHolder(AdviceListAdapter adapter) {
        this.adapter = adapter;
    }
}
