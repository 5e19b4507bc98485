/*
 * Builds one row per general department in the search list, each showing the department name above
 * a nested list of its sections. Rows are reused, with their DeptViewHolder kept in the view's
 * tag.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.GeneralDepartment;

import java.util.List;

class DeptSearchAdapter extends BaseListAdapter<GeneralDepartment> {
    final DeptSearchFragment fragment;

    public DeptSearchAdapter(DeptSearchFragment fragment, Activity activity, List itemList) {
        super(activity, itemList);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeptViewHolder deptViewHolder;
        View view;


        // A new row gets a holder stored as its tag; a reused row gets its holder back from the
        // tag, and bind then resets the name and the nested adapter.
        if (convertView == null) {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.doctors_search_dept_item, null);
            deptViewHolder = new DeptViewHolder(this.fragment, view);
            view.setTag(deptViewHolder);
        } else {
            view = convertView;
            deptViewHolder = (DeptViewHolder) view.getTag();
        }

        // Binding runs for both new and reused rows, so a recycled row never keeps the previous
        // department's sections.
        deptViewHolder.bind(items.get(position));

        return view;
    }
}
