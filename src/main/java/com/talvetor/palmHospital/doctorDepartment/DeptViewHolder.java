/*
 * Holds the name view and nested section list for one search row, and fills them for a given
 * general department. Each bind sets a new SectionAdapter over that department's sections and a
 * click listener that reaches the owning fragment through this holder.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.GeneralDepartment;

class DeptViewHolder {
    /**
     * SectionItemClickListener reads this field to open the doctor list.
     */
    final DeptSearchFragment owner;
    public ListView sectionList;
    public TextView deptNameView;

    public DeptViewHolder(DeptSearchFragment fragment, View view) {
        super();
        this.owner = fragment;
        deptNameView = (TextView)view.findViewById(R.id.textDept);
        sectionList = (ListView)view.findViewById(R.id.listSection);
    }

    public void bind(GeneralDepartment dept)
    {
        deptNameView.setText(dept.getName());
        sectionList.setAdapter(new SectionAdapter(owner, dept.getDepartments()));
        sectionList.setOnItemClickListener(new SectionItemClickListener(this));
    }
}
