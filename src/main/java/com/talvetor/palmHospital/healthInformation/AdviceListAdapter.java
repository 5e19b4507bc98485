/*
 * Adapts advice entries to rows of health_advice_list_item, showing each entry's title and
 * summary.
 */
package com.talvetor.palmHospital.healthInformation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.AdviceEntity;

import java.util.List;

public class AdviceListAdapter extends BaseListAdapter<AdviceEntity> {
    public AdviceListAdapter(Activity host, List<AdviceEntity> data) {
        super(host, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final AdviceEntity item = items.get(position);
        AdviceViewHolder holder;
        // A new row is inflated, and its two TextViews are cached in an AdviceViewHolder stored in
        // the tag. A recycled row takes the holder back from its tag, so only the texts are reset.
        if (convertView == null) {
            holder = new AdviceViewHolder(this);
            convertView = inflater.inflate(R.layout.health_advice_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.advice_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.advice_content);
            convertView.setTag(holder);
        } else
            holder = (AdviceViewHolder) convertView.getTag();
        holder.titleView.setText(item.title);
        // The list shows only the summary; the full content is fetched on the detail screen.
        holder.contentView.setText(item.summary);
        return convertView;
    }
}
