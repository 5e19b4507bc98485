/*
 * Left-hand list of general departments in the two-pane picker. The activity fills it through
 * setDepartments and listens for clicks. A click highlights the row and passes the adapter's list
 * and the position to the listener.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.GeneralDepartment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 科室分类中的科室列表
 */
public class GeneralDeptListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment {
    private OnListItemSelectedListener<GeneralDepartment> listener;
    private GeneralDeptAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctors_general_dept_list, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with an empty list until setDepartments supplies one.
        adapter = new GeneralDeptAdapter(getActivity(), new ArrayList<GeneralDepartment>());
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // With no listener set, a click does nothing, not even move the highlight.
        if(listener != null){
            adapter.setSelectedPosition(position);
            // Passes the adapter's items, though DeptListActivity looks the group up in its own
            // list.
            listener.onListItemSelected(adapter.getItems(), position);
        }
    }

    public void setDepartments(List<GeneralDepartment> list) {
        adapter.setItems(list);
    }

    public void setListener(OnListItemSelectedListener<GeneralDepartment> listener) {
        this.listener = listener;
    }
}
