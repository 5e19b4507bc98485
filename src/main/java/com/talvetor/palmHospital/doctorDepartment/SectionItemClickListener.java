/*
 * Opens the doctor list for a section clicked in a search row. It takes the Department from the
 * clicked list's adapter and passes it to the fragment reached through the holder.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.talvetor.server.entity.Department;

/**
     * 医生的科室点击事件
 */
class SectionItemClickListener implements AdapterView.OnItemClickListener {
    final DeptViewHolder holder;
    SectionItemClickListener(DeptViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // DeptViewHolder sets a SectionAdapter on this list, whose getItem returns the Department
        // at that position.
        Department department = (Department)adapter.getItem(position);
        holder.owner.openDoctorList(department);
    }
}
