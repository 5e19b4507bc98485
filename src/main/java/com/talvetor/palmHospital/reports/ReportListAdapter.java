/*
 * Binds ReportEntity items to two-line rows, with the name above the time. The two text views are
 * cached in a ReportViewHolder kept as each row's tag.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.ReportEntity;

import java.util.List;

public class ReportListAdapter extends BaseListAdapter<ReportEntity> {

    public ReportListAdapter(Activity context, List<ReportEntity> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReportViewHolder holder;
        // Only a fresh row is inflated and searched; recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            holder = new ReportViewHolder(this);
            convertView = inflater.inflate(R.layout.reports_list_item, null);
            // The layout must contain views with the platform ids text1 and text2.
            holder.titleView = (TextView) convertView
                    .findViewById(android.R.id.text1);
            holder.subtitleView = (TextView) convertView
                    .findViewById(android.R.id.text2);
            convertView.setTag(holder);
        } else {
            holder = (ReportViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).reportName);
        holder.subtitleView.setText(items.get(position).reportTime);
        return convertView;
    }
}
