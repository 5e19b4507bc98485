/*
 * Caches the six text views of one contact row so ContactListAdapter can refill a reused row
 * without looking them up again, and keeps a reference to the adapter that created it.
 */
package com.talvetor.palmHospital.personalCenter;

import android.widget.TextView;

final class ContactViewHolder {
    public TextView nameView;
    public TextView relationView;
    public TextView phoneView;
    public TextView idView;
    public TextView verifyFlagView;
    public TextView sexView;
    final ContactListAdapter adapter;

    ContactViewHolder(ContactListAdapter adapter) {
        this.adapter = adapter;
    }
}
