/*
 * Caches the four text views of a shift row, so ShiftTableAdapter looks them up only once per
 * inflated row.
 */
package com.talvetor.palmHospital.guahao;

import android.widget.TextView;

final class ShiftViewHolder {
	public TextView timeText;
	public TextView clinicTypeText;
	public TextView priceText;
	public TextView statusText;

	final ShiftTableAdapter adapter;

	ShiftViewHolder(ShiftTableAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
