/*
 * Renders a doctor's schedule shifts as rows with date and weekday, clinic type, price and a
 * status badge. Rows are recycled through ScheduleViewHolder, and bindStatus maps each shift
 * status to a badge text, text colour and background drawable level.
 */
package com.talvetor.palmHospital.subscribe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.common.util.FormatUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.ShiftTable.Status;

import java.util.List;

public class ScheduleListAdapter extends BaseListAdapter<ShiftTable> {

	public ScheduleListAdapter(Activity activity,
			List<ShiftTable> shiftTables) {
		super(activity, shiftTables);
	}

	@Override	
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleViewHolder holder;
		ShiftTable schedule = items.get(position);

		// A row is inflated and its four text views cached only when convertView is null; recycled
		// rows reuse the tagged holder, so each field is overwritten every time.
		if (convertView == null) {
			holder = new ScheduleViewHolder(this);
			convertView = inflater.inflate(
					R.layout.doctors__schedule_item, null);
			holder.timeText = (TextView) convertView.findViewById(R.id.doct_schedule_time);
			holder.typeText = (TextView) convertView.findViewById(R.id.doct_schedule_clinic_type);
			holder.priceText = (TextView) convertView.findViewById(R.id.doct_schedule_price);
			holder.statusText = (TextView) convertView.findViewById(R.id.textStatus);
			convertView.setTag(holder);
		} else {
			holder = (ScheduleViewHolder) convertView.getTag();
		}
 
		// Joins the formatted date, a space, the weekday and the getApm value, with no separator
		// between weekday and getApm.
		holder.timeText.setText(FormatUtils.format(schedule.getDate())+" "
				+ FormatUtils.formatWeekday(schedule.getDate()) +schedule.getApm());
		holder.typeText.setText(schedule.getClinicType());
		
		//判断是否有序号，是否要显示价格项
		if(schedule.getPrice() == 0){
			holder.priceText.setText("预约");		
		}else{
			holder.priceText.setText(FormatUtils.format(schedule.getPrice()));
		}
		
		bindStatus(holder, schedule.getStatus());
		return convertView;
	}

	/**
	 * Background levels are AVAILABLE 0, FULL 1, INAVAILABLE and any unlisted status 2, while
	 * OVER, CANCELED and STOPPED share level 3 with their own texts. Only INAVAILABLE and the
	 * default case use black text; the rest use white. A null status throws NullPointerException
	 * at the switch.
	 */
	private void bindStatus(ScheduleViewHolder holder, Status status) {
		int foreground;
		switch (status) {
		case AVAILABLE:
			foreground = activity.getResources().getColor(R.color.white);
			holder.statusText.setTextColor(foreground);
			holder.statusText.setText(R.string.flag_schedule_available);
			holder.statusText.getBackground().setLevel(0);
			break;
		case FULL:
			foreground = activity.getResources().getColor(R.color.white);
			holder.statusText.setTextColor(foreground);
			holder.statusText.setText(R.string.flag_schedule_full);
			holder.statusText.getBackground().setLevel(1);
			break;
		case INAVAILABLE:
			foreground = activity.getResources().getColor(R.color.black);
			holder.statusText.setTextColor(foreground);
			holder.statusText.setText(R.string.flag_schedule_inavailable);
			holder.statusText.getBackground().setLevel(2);
			break;
		case OVER:
			foreground = activity.getResources().getColor(R.color.white);
			holder.statusText.setTextColor(foreground);
			holder.statusText.setText(R.string.flag_schedule_over);
			holder.statusText.getBackground().setLevel(3);
			break;
		case CANCELED:
			foreground = activity.getResources().getColor(R.color.white);
			holder.statusText.setTextColor(foreground);
			holder.statusText.setText(R.string.flag_schedule_canceled);
			holder.statusText.getBackground().setLevel(3);
			break;
		case STOPPED:
			foreground = activity.getResources().getColor(R.color.white);
			holder.statusText.setTextColor(foreground);
			holder.statusText.setText(R.string.flag_schedule_stopped);
			holder.statusText.getBackground().setLevel(3);
			break;
		default:
			// Reached for any status not listed above; it is styled like INAVAILABLE but uses its
			// own text resource.
			foreground = activity.getResources().getColor(R.color.black);
			holder.statusText.setTextColor(foreground);
			holder.statusText.setText(R.string.flag_schedule_invaliable);
			holder.statusText.getBackground().setLevel(2);
			break;
		}
		
		
	
	}

}
