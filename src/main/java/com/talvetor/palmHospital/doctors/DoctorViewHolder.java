/*
 * Plain holder whose view fields start null and are only assigned from outside. Only adapter is
 * fixed, set by the package-private constructor to the DoctListAdapter passed in.
 */
package com.talvetor.palmHospital.doctors;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one doctor row's views in the row's tag.
 */
final class DoctorViewHolder {
    public TextView nameView;
    public TextView academicTitleView;
    public TextView techTitleView;
    public TextView introView;
    public TextView flagView;
    public TextView hospitalView;
    public TextView deptView;
    public ImageView avatarView;
    final DoctListAdapter adapter;

    DoctorViewHolder(DoctListAdapter adapter) {
        this.adapter = adapter;
    }
}
