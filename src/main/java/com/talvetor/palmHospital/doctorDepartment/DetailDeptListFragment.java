/*
 * Right-hand list of sub-departments in the two-pane picker. The activity fills it through
 * setDepartments and registers a listener, and a row click passes the department at that position
 * to the listener. The departments field and the adapter always point to the same list, so a
 * clicked position matches the row shown.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.Department;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 科室列表的细分科
 */
public class DetailDeptListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment {
    private DetailDeptAdapter adapter;
    private List<Department> departments;
    private OnDepartmentSelectedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctors_detail_dept_list, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with an empty list so the adapter exists before the activity sends any data.
        departments = new ArrayList<Department>();
        adapter = new DetailDeptAdapter(getActivity(), departments);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (listener != null)
        {
            // The position indexes into departments, which setDepartments keeps in step with the
            // adapter.
            listener.onDepartmentSelected(departments.get(position), position);
        }
        Log.e(getTag(), this.getClass().getSimpleName());
    }

    public void setDepartments(List<Department> list){
        // The field and the adapter both get the same list.
        departments = list;
        adapter.setItems(departments);
    }

    public void setListener(OnDepartmentSelectedListener listener){
        this.listener = listener;
    }
}
