/*
 * Shows each general department as a row with its name, and highlights one selected row with a
 * white background while the others stay transparent. setSelectedPosition moves the highlight and
 * redraws the list. The selection starts at 0, which matches the first group the activity selects
 * after a load.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.GeneralDepartment;

import java.util.List;

public class GeneralDeptAdapter extends BaseListAdapter<GeneralDepartment>{
    private Activity activity;
    /**
     * An index into items; it starts at 0 and changes only through setSelectedPosition.
     */
    private int selectedPosition = 0;

    public GeneralDeptAdapter(Activity act, List<GeneralDepartment> list){
        super(act, list);
        activity = act;
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        // Redraws the list so the old row loses the highlight and the new row gains it.
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        final GeneralDepartment department = items.get(position);
        TextView text = null;
        if(null == convertView) {
            text = new TextView(activity);
            convertView = inflater.inflate(R.layout.doctors_general_dept_item, null);
            text = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(text);
        }else {
            text = (TextView) convertView.getTag();
        }
        // 显示科室名称
        text.setText(department.getName());

        // The background is set on every call, because a reused row may have been the highlighted
        // one.
        if(selectedPosition == position){
            text.setBackgroundResource(R.color.white);
        }else{
            text.setBackgroundResource(R.color.transparent);
        }
        return convertView;
    }
}
