package com.talvetor.palmHospital.subscribe;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row views of a doctor item; it is stored in the row's tag.
 */
final class DoctorViewHolder {
    final DoctorListAdapter adapter;
    public TextView name;
    public TextView techTitle;
    public TextView academicTitle;
    public TextView intro;
    public TextView flagSchedule;
    public TextView hospital;
    public TextView dept;
    public ImageView avatar;

    DoctorViewHolder(DoctorListAdapter doctorListAdapter) {
        adapter = doctorListAdapter;
    }
}
