/*
 * List adapter that draws one row per schedule shift: the date and weekday with the apm text, the
 * clinic type, the price, and a status badge with the remaining count. Rows are recycled through a
 * ShiftViewHolder kept in the row tag, and bindViews looks up its views once for each inflated
 * row.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.common.util.FormatUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.ShiftTable;

import java.util.List;

public class ShiftTableAdapter extends BaseListAdapter<ShiftTable> {

	public ShiftTableAdapter(Activity context, List<ShiftTable> shiftTables) {
		super(context, shiftTables);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShiftTable item = items.get(position);
		ShiftViewHolder holder = null;
		if (convertView == null) {
			holder = new ShiftViewHolder(this);
			convertView = inflater.inflate(R.layout.doctors__schedule_item, null);
			bindViews(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ShiftViewHolder) convertView.getTag();
		}

		// The text is the formatted date, a space, then the weekday directly followed by the apm
		// text, with no space between them.
		holder.timeText.setText(new StringBuilder(String.valueOf(FormatUtils.format(item.getDate())))
				.append(" ").append(FormatUtils.formatWeekday(item.getDate()))
				.append(item.getApm()).toString());
		holder.clinicTypeText.setText(item.getClinicType());

		// A price of exactly zero shows 预约 in place of a formatted amount.
		if (item.getPrice() == 0) {
			holder.priceText.setText("预约");
		}
		else {
			holder.priceText.setText(FormatUtils.format(item.getPrice()));
		}

		bindStatus(holder, item.getStatus(), item.getOrderNum());

		return convertView;
	}

	/**
	 * AVAILABLE shifts get white text on background level 0, and every other status gets black
	 * text on level 2. The count text is the same in both cases: 3 gives 剩余3 and 10 gives 剩余6+.
	 */
	private void bindStatus(ShiftViewHolder holder, ShiftTable.Status status, int count) {
		// The same cap as the doctor list applies: more than 6 shows "剩余6+".
		String countText = count > 6 ? "剩余6+" : "剩余" + count;
		switch (status) {
		case AVAILABLE:
			holder.statusText.setTextColor(activity.getResources().getColor(
					R.color.white));
			holder.statusText.setText(countText);
			holder.statusText.getBackground().setLevel(0);
			break;
		default:
			holder.statusText.setTextColor(activity.getResources().getColor(
					R.color.black));
			holder.statusText.setText(countText);
			holder.statusText.getBackground().setLevel(2);
		}
	}

	private void bindViews(ShiftViewHolder holder, View convertView) {
		holder.timeText = (TextView) convertView
				.findViewById(R.id.doct_schedule_time);
		holder.clinicTypeText = (TextView) convertView
				.findViewById(R.id.doct_schedule_clinic_type);
		holder.priceText = (TextView) convertView
				.findViewById(R.id.doct_schedule_price);
		holder.statusText = (TextView) convertView
				.findViewById(R.id.textStatus);
	}

}
