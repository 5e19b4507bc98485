/*
 * Adapts a list of strings to rows of common_list_item, with one TextView per row.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;

import java.util.List;

public class StringListAdapter extends BaseListAdapter<String> {
    public StringListAdapter(Activity host, List<String> data) {
        super(host, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final String data = items.get(position);
        ViewHolder holder;

        // Only a new row is inflated and looked up. A recycled row reuses the ViewHolder kept in
        // its tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_list_item, null);
            holder = new ViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(R.id.list_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(data);
        return convertView;
    }
}
