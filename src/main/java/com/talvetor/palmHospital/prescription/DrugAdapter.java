/*
 * Shows one row per DrugEntity of a prescription, with its name and its amount followed by the
 * unit. getView inflates a row only when no view is offered for reuse and caches its two text
 * views in a DrugViewHolder tag. bindData then fills them for the position.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.DrugEntity;

import java.util.List;

public class DrugAdapter extends BaseListAdapter<DrugEntity> {


    public DrugAdapter(Activity activity, List<DrugEntity> items) {
        super(activity, items);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrugViewHolder holder;
        if (convertView == null) {
            holder = new DrugViewHolder();
            convertView = inflater.inflate(R.layout.prescription_info_item, null);
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DrugViewHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    /**
     * Called once per inflated row; reused rows get their views from the tag instead.
     */
    private void bindViews(DrugViewHolder holder, View convertView) {
        holder.drugNameView = (TextView) convertView.findViewById(R.id.drugName);
        holder.drugNumView = (TextView) convertView.findViewById(R.id.drugNum);
    }

    private void bindData(DrugViewHolder holder, int position) {
        // getItem returns Object, so the entity is cast back.
        DrugEntity entity = (DrugEntity) getItem(position);
        holder.drugNameView.setText(entity.getName());
        // Amount and unit are joined with no separator, e.g. amount 2 with unit "ml" shows "2ml".
        holder.drugNumView.setText(String.valueOf(entity.getAmount()) + entity.getUnit());
    }


}
