package com.talvetor.palmHospital.prescription;

import android.widget.TextView;

/**
 * Holds the text views of one contact row, kept in the row's tag.
 */
final class ContactViewHolder {

    public TextView name;
    public TextView verify;
    public TextView sex;
    public TextView relation;
    public TextView phone;
    public TextView id;
    public TextView verifyFlag;
    final ContactListAdapter adapter;

    ContactViewHolder(ContactListAdapter adapter) {
        this.adapter = adapter;
    }
}
