package com.talvetor.palmHospital.personalCenter;

import android.widget.TextView;

/**
 * Caches the text views of one order row; stored in the row's tag by OrderListAdapter.
 */
final class OrderListViewHolder {
    public TextView deptText;
    public TextView nameText;
    public TextView clinicTimeText;
    public TextView takePeopleText;
    public TextView takeTimeText;
    public TextView techTitleText;
    public TextView stateText;
    final OrderListAdapter adapter;

    OrderListViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
