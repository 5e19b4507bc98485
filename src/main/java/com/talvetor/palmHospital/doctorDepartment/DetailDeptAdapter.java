/*
 * Shows each sub-department as a row with its name, and keeps the row's text view in the view tag
 * so reused rows can find it.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.Department;

import java.util.List;

public class DetailDeptAdapter extends BaseListAdapter<Department>{
    private Activity activity;

    public DetailDeptAdapter(Activity act, List<Department> list){
        super(act, list);
        activity = act;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        final Department department = items.get(position);
        TextView text = null;
        if(null == convertView) {
            text = new TextView(activity);
            convertView = inflater.inflate(R.layout.doctors_detail_dept_item, null);
            // Relies on the row layout holding a TextView with the id android.R.id.text1.
            text = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(text);
        }else {
            // A reused row gets its text view from the tag, so findViewById runs only once per
            // row.
            text = (TextView) convertView.getTag();
        }
        // 显示科室名称
        text.setText(department.getDeptName());
        return convertView;
    }
}
