package com.talvetor.palmHospital.waittingDiagnose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.QueueInfo;
import com.talvetor.ui.base.BaseListAdapter;

import org.json.JSONObject;

import java.util.List;

/**
 * One row per queue entry: department and doctor, the number being called, the account's number
 * and how many wait before it, and the server's message. QueueInfo keeps the entry as the server
 * sent it, so the fields are read by their JSON keys.
 */
class QueueAdapter extends BaseListAdapter<QueueInfo> {

    QueueAdapter(Activity activity, List<QueueInfo> items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QueueViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.waiting_clinic_list_item, null);
            holder = new QueueViewHolder();
            holder.doctorView = (TextView) convertView.findViewById(R.id.queue_doctor);
            holder.numberView = (TextView) convertView.findViewById(R.id.queue_number);
            holder.messageView = (TextView) convertView.findViewById(R.id.queue_message);
            convertView.setTag(holder);
        } else {
            holder = (QueueViewHolder) convertView.getTag();
        }
        JSONObject entry = items.get(position).getData();
        holder.doctorView.setText(activity.getString(R.string.waiting_clinic_doctor_fmt,
                entry.optString("deptName"), entry.optString("doctorName")));
        holder.numberView.setText(activity.getString(R.string.waiting_clinic_number_fmt,
                entry.optString("currentNo"), entry.optString("myNo"), entry.optString("waitCount")));
        holder.messageView.setText(entry.optString("message"));
        return convertView;
    }
}
