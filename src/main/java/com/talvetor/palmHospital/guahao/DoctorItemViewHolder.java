/*
 * Holds a doctor row's views in public fields, all null until assigned from outside. The only
 * fixed field is adapter, set by the package-private constructor to the GuahaoDoctorAdapter passed
 * in.
 */
package com.talvetor.palmHospital.guahao;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-row view cache for GuahaoDoctorAdapter, stored as the row's tag.
 */
final class DoctorItemViewHolder {
	public TextView nameView;
	public TextView techTitleView;
	public TextView academicTitleView;
	public TextView introView;
	public TextView scheduleFlag;
	public TextView hospitalView;
	public TextView deptView;
	public ImageView avatarView;

	final GuahaoDoctorAdapter adapter;

	DoctorItemViewHolder(GuahaoDoctorAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
