/*
 * Draws each PrescriptionRecordEntity as a row with its doctor name and fee date. Rows are
 * inflated only when no view is offered for reuse. Their two text views are cached in a
 * PrescriptionOrderViewHolder stored as the view's tag, and bindData refills them for each
 * position.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.PrescriptionRecordEntity;

import java.util.List;

public class PrescriptionOrderAdapter extends BaseListAdapter<PrescriptionRecordEntity> {


    public PrescriptionOrderAdapter(Activity activity, List<PrescriptionRecordEntity> items) {
        super(activity, items);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrescriptionOrderViewHolder holder;
        if (convertView == null) {
            holder = new PrescriptionOrderViewHolder();
            convertView = inflater.inflate(R.layout.prescription_order_list_item, null);
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PrescriptionOrderViewHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    /**
     * Called once per inflated row; reused rows get their views from the tag instead.
     */
    private void bindViews(PrescriptionOrderViewHolder holder, View convertView) {
        holder.doctorNameView = (TextView) convertView.findViewById(R.id.doctorNameTxt);
        holder.orderDateView = (TextView) convertView.findViewById(R.id.prescription_order_date_Txt);
    }

    private void bindData(PrescriptionOrderViewHolder holder, int position) {
        // getItem returns Object, so the entity is cast back.
        PrescriptionRecordEntity entity = (PrescriptionRecordEntity) getItem(position);
        holder.doctorNameView.setText(entity.getDoctorName());
        holder.orderDateView.setText(entity.getFeeDate());
    }


}
