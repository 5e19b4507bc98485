/*
 * Holds a row's TextView for StringListAdapter, kept in the row view's tag.
 */
package com.talvetor.palmHospital.guahao;

import android.widget.TextView;

class ViewHolder {
    public TextView textView;

    final StringListAdapter adapter;

    ViewHolder(StringListAdapter adapter) {
        this.adapter = adapter;
    }
}
