/*
 * Turns ShiftTable entries into schedule rows showing date, weekday and half-day, clinic type,
 * price and a status badge. Row views are recycled through a ScheduleViewHolder stored as the
 * view's tag. The badge's background level picks its look: 0 for available, 1 for full, 2 for any
 * other status.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.common.util.FormatUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.ShiftTable;

import java.util.List;

public class ScheduleAdapter extends BaseListAdapter<ShiftTable> {
    public ScheduleAdapter(Activity context, List<ShiftTable> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // items is the list given to the constructor, which DoctDetailFragment sets to its
        // shiftTables.
        ShiftTable shiftTable = items.get(position);
        ScheduleViewHolder holder;
        if (convertView == null) {
            holder = new ScheduleViewHolder(this);
            convertView = inflater.inflate(R.layout.doctors__schedule_item, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.doct_schedule_time);
            holder.clinicTypeView = (TextView) convertView.findViewById(R.id.doct_schedule_clinic_type);
            holder.priceView = (TextView) convertView.findViewById(R.id.doct_schedule_price);
            holder.statusView = (TextView) convertView.findViewById(R.id.textStatus);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) convertView.getTag();
        }

        // Date and weekday are separated by a space, and the half-day label follows with no space,
        // so "D", "W" and "P" give "D WP".
        String datetime = FormatUtils.format(shiftTable.getDate()) + " " + FormatUtils.formatWeekday((shiftTable.getDate())) + shiftTable.getApm();
        holder.timeView.setText(datetime);
        String clinicType = shiftTable.getClinicType();
        holder.clinicTypeView.setText(clinicType);
        double price = shiftTable.getPrice();
        // Only an exact zero shows the fixed label, and any other amount is formatted.
        if (price == 0) {
            holder.priceView.setText("预约");
        } else {
            holder.priceView.setText(FormatUtils.format(shiftTable.getPrice()));
        }
        ShiftTable.Status status = shiftTable.getStatus();
        // Each branch sets text colour, text and level, so a recycled row keeps nothing from its
        // previous slot.
        if (status == ShiftTable.Status.AVAILABLE) {
            int color = activity.getResources().getColor(R.color.white);
            holder.statusView.setTextColor(color);
            holder.statusView.setText(R.string.flag_schedule_available);
            // The level changes the badge only if the background drawable varies by level, and the
            // three branches use 0, 1 and 2.
            holder.statusView.getBackground().setLevel(0);
        } else if (status == ShiftTable.Status.FULL) {
            int color = activity.getResources().getColor(R.color.white);
            holder.statusView.setTextColor(color);
            holder.statusView.setText(R.string.flag_schedule_full);
            holder.statusView.getBackground().setLevel(1);
        } else {
            int color = activity.getResources().getColor(R.color.black);
            holder.statusView.setTextColor(color);
            holder.statusView.setText(R.string.flag_schedule_invaliable);
            holder.statusView.getBackground().setLevel(2);
        }

        return convertView;
    }

}
